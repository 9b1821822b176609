/*
 * Checks where InitActivity leads on start. On first use it finishes at once and opens
 * GuideActivity, and a tap there clears app_first_use and opens the main activity. On later starts
 * it shows the splash layout and opens main after about five seconds, unless back is pressed
 * first.
 */
package com.jh.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.jh.mvp.ad.InitActivity;
import com.jh.mvp.main.activity.BBStoryMainActivity;
import com.jh.mvp.start.activity.GuideActivity;
import com.jinher.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class StartTest extends AppTestBase {

	@Test
	public void firstStartOpensGuideWhoseTapOpensMain() throws Exception {
		// With app_first_use unset, the splash finishes during setup and does not wait.
		assertTrue(Robolectric.buildActivity(InitActivity.class).setup().get().isFinishing());
		Activity guide = next();
		assertTrue(guide instanceof GuideActivity);
		((ViewGroup) guide.findViewById(android.R.id.content)).getChildAt(0).performClick();
		assertFalse(sp.getBoolean("app_first_use", true));
		assertTrue(guide.isFinishing());
		assertTrue(next() instanceof BBStoryMainActivity);
	}

	@Test
	public void laterStartOpensMainAfterFiveSecondsUnlessBackPressed() throws Exception {
		sp.edit().putBoolean("app_first_use", false).commit();
		InitActivity init = Robolectric.buildActivity(InitActivity.class).setup().get();
		assertNotNull(init.findViewById(R.id.initactivityrootlayout));
		// No activity has started at 4.9 s, but one has by 5.1 s, which places the delay between
		// those two times.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
		assertNull(shadowOf(app).getNextStartedActivity());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertEquals(BBStoryMainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertTrue(init.isFinishing());

		// Pressing back cancels the pending start of main, so nothing opens even after 6 s.
		Robolectric.buildActivity(InitActivity.class).setup().get().onBackPressed();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertNull(shadowOf(app).getNextStartedActivity());
	}
}
