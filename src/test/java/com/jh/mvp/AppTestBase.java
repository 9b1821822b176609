package com.jh.mvp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.mvp.play.player.PlayController;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the server stand-in on the port of assets/address.xml with the data folder of the test. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@Rule
	public TemporaryFolder data = new TemporaryFolder();
	protected BackendServer server;
	protected Application app;
	protected SharedPreferences sp;

	@Before
	public void startServer() throws Exception {
		// Singletons outlive a test in the same JVM, so the user, theme and player are reset
		// before each test.
		app = RuntimeEnvironment.getApplication();
		sp = PreferenceManager.getDefaultSharedPreferences(app);
		ContextDTO.setCurrentUser(null, null);
		CommonUtils.setThemeIndex(0);
		PlayController.getInstance().stop();
		// The port comes from the app's BBStoryAddress, so the app's requests reach this server.
		server = new BackendServer(new URL(AddressConfig.getInstance().getAddress("BBStoryAddress")).getPort(),
				dataFolder());
	}

	/**
	 * Empty for each test. reply() fills it file by file.
	 */
	protected File dataFolder() {
		return data.getRoot();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/**
	 * Always writes to the temporary folder. The server only reads it when dataFolder() is not
	 * overridden.
	 */
	protected void reply(String path, String text) throws Exception {
		File file = new File(data.getRoot(), path);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes("UTF-8"));
	}

	/** How many requests the server had on the path. */
	protected long count(String path) {
		// The space-bounded match keeps a path from also counting a longer path that contains it.
		return server.requests.stream().filter(r -> r.contains(" " + path + " ")).count();
	}

	/** Runs the main thread's work until done holds, for 5 s at the most. */
	protected static boolean await(BooleanSupplier done) throws InterruptedException {
		// 250 tries of 20 ms each is 5 s. The sleep lets request threads finish, and idle() runs
		// what they posted. A timeout returns false instead of failing.
		for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return done.getAsBoolean();
	}

	/** Starts the activity of the next started intent, or returns null when there is none. */
	protected Activity next() throws Exception {
		// Consumes the started intent, so each call gets the following one.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return intent == null ? null : Robolectric.buildActivity(
				Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
	}
}
