/*
 * Launches InitActivity twice as the launcher would, under Robolectric with native graphics, and
 * saves a PNG of each screen reached. After the first run's guide click leads to main, the test
 * waits for the firstPg preference; the second run waits for startpager_ll to show, then advances
 * main-looper time five seconds to reach main.
 */
package com.jh.mvp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jh.mvp.ad.InitActivity;
import com.jh.mvp.main.activity.BBStoryMainActivity;
import com.jinher.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a phone's launcher does, against the server stand-in and its shipped data: a first start,
 * then a later one. Left out of the default test run: mvn -B test -Dtest=AppLaunch
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLaunch extends AppTestBase {

	@Override
	protected File dataFolder() {
		// Replaces AppTestBase's temporary folder; the path is relative to the working directory.
		return new File("stubs/backend/data");
	}

	@Test
	public void launch() throws Exception {
		System.out.println("== 首次启动");
		reach(launcher(), "first_init");
		// Each next() builds the activity the previous screen started, or returns null, which
		// reach cannot handle.
		Activity guide = reach(next(), "first_guide");
		((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
		reach(next(), "first_main");
		await(() -> PreferenceManager.getDefaultSharedPreferences(app).contains("firstPg"));
		System.out.println("== 再次启动");
		Activity init = launcher();
		await(() -> init.findViewById(R.id.startpager_ll).getVisibility() == View.VISIBLE);
		reach(init, "later_splash");
		// Runs main-looper posts delayed up to five seconds before next() looks for the started
		// intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		reach(next(), "later_main");
	}

	private Activity launcher() {
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// setup() takes the activity through create, start, post-create, resume and visible, as a
		// real launch would.
		return Robolectric.buildActivity(InitActivity.class, intent).setup().get();
	}

	/** Prints the screen and saves its picture under target/. */
	private Activity reach(Activity activity, String name) throws Exception {
		System.out.println("screen: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
		if (activity instanceof BBStoryMainActivity) {
			LinearLayout bar = (LinearLayout) activity.findViewById(R.id.ll);
			for (int i = 0; i < bar.getChildCount(); i++) {
				System.out.println("  bar: " + ((TextView) bar.getChildAt(i).findViewById(R.id.but_title)).getText());
			}
		}
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		View view = activity.getWindow().getDecorView();
		// Measuring and laying out at the display size makes the drawn view match the bitmap of
		// that same size.
		view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
		Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		// The target folder must already exist; an earlier picture of that name is overwritten.
		FileOutputStream out = new FileOutputStream("target/" + name + ".png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return activity;
	}
}
