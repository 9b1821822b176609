/*
 * startActivity packs the story and a play mode into the Intent; onCreate reads the story back,
 * titles the screen with its name and plays its media URL in a VideoView filling the content.
 */
package com.jh.mvp.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.jh.mvp.play.player.PlayControllerDTO;

public class VideoActivity extends Activity {

	public enum VideoPlayMode {
		COMBINE
	}

	public static void startActivity(Context context, PlayControllerDTO story, VideoPlayMode mode) {
		Intent intent = new Intent(context, VideoActivity.class);
		intent.putExtra("story", story);
		intent.putExtra("mode", mode);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The story extra must be present, as the cast and getName rely on it.
		PlayControllerDTO story = (PlayControllerDTO) getIntent().getSerializableExtra("story");
		setTitle(story.getName());
		VideoView videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setVideoURI(Uri.parse(story.getMediaUrl()));
		videoView.start();
	}
}
