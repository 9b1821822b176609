/*
 * Opened through startActivity, it shows the name of PlayController's current story as its whole
 * content.
 */
package com.jh.mvp.play.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.jh.mvp.play.player.PlayController;
import com.jh.mvp.play.player.PlayControllerDTO;

public class AudioPlayActivity extends Activity {

	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, AudioPlayActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView name = new TextView(this);
		PlayControllerDTO story = PlayController.getInstance().getCurrentPlayStory();
		// With no current story the TextView is left empty, and the screen still opens.
		if (story != null) {
			name.setText(story.getName());
		}
		setContentView(name);
	}
}
