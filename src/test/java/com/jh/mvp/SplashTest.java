/*
 * Tests the splash screen (InitActivity) in Robolectric against a local HTTP server whose replies
 * the tests set per path. The tests cover the ad config that is saved to the "txad" preferences,
 * the start page and theme, the app background, the first-page ad with its view and click reports,
 * and the user and charged-id data that reach BBStoryApplication. Each start first marks the app
 * as already used, so the splash runs instead of the guide. startFor then waits for the server to
 * get the request and runs the main looper, so the posted reply callbacks have finished before a
 * test asserts.
 */
package com.jh.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.mvp.ad.InitActivity;
import com.jh.mvp.main.activity.BBStoryMainActivity;
import com.jinher.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest extends AppTestBase {

	private static final String GDT = "/Jinher.AMP.ADM.SV.SDKManageSV.svc/GetGDTConfig";
	private static final String HOST = "http://localhost:18765/";

	/**
	 * setup() takes the activity through create, start and resume. Leaving app_first_use unset
	 * would make InitActivity finish straight into the guide, as StartTest shows.
	 */
	private ActivityController<InitActivity> start() {
		sp.edit().putBoolean("app_first_use", false).commit();
		return Robolectric.buildActivity(InitActivity.class).setup();
	}

	/** Starts the splash and waits until the server had the request on the path, and its reply came back. */
	private InitActivity startFor(String path) throws Exception {
		// The count is taken before the start, so an earlier request on the same path is not taken
		// for the new one.
		long before = count(path);
		InitActivity init = start().get();
		await(() -> count(path) > before);
		// The count grows when the server gets the request, before the reply is back on the
		// client. The sleep lets the reply arrive and its result be posted, and idle() then runs
		// the posted work on the main looper.
		Thread.sleep(200);
		shadowOf(Looper.getMainLooper()).idle();
		return init;
	}

	/**
	 * The old file is deleted first because Files.copy without REPLACE_EXISTING throws
	 * FileAlreadyExistsException when the target exists.
	 */
	private void copyImage(String name, String color) throws Exception {
		new File(data.getRoot(), name).delete();
		Files.copy(new File("stubs/backend/data/" + color + ".png").toPath(), new File(data.getRoot(), name).toPath());
	}

	/**
	 * The view's background must be a BitmapDrawable, or the cast throws.
	 */
	private static int pixel(View view) {
		return ((BitmapDrawable) view.getBackground()).getBitmap().getPixel(0, 0);
	}

	@Test
	public void adConfigStoresIdsAndKeepsThemOnEmptyFailedOrBadReply() throws Exception {
		SharedPreferences txad = app.getSharedPreferences("txad", Context.MODE_PRIVATE);
		// Key 0 goes to StartAD and key 2 goes to BannerAD, giving "g1|s1|b1". The entry with key
		// 1 is not among the checked keys.
		reply(GDT, "{\"IsSuccess\":true,\"GDTAppId\":\"g1\",\"AdPosConfig\":[{\"Key\":0,\"Value\":\"s1\"},"
				+ "{\"Key\":2,\"Value\":\"b1\"},{\"Key\":1,\"Value\":\"x\"}]}");
		startFor(GDT);
		assertTrue(server.requests.contains("POST " + GDT + " {\"dto\":{\"AppId\":\"5e1f2a3b-4c5d-4e6f-8a9b-0c1d2e3f4a5b\"}}"));
		assertEquals("g1|s1|b1", txad.getString("GDTAppId", "") + "|" + txad.getString("StartAD", "") + "|"
				+ txad.getString("BannerAD", ""));
		// The follow-ups are a successful reply with an empty AdPosConfig and a different
		// GDTAppId, a reply that does not parse, and, for null, a deleted reply file. After each
		// one, GDTAppId and StartAD must still be g1 and s1.
		for (String other : new String[] { "{\"IsSuccess\":true,\"GDTAppId\":\"g2\",\"AdPosConfig\":[]}", "{[", null }) {
			if (other == null) {
				new File(data.getRoot(), GDT).delete();
			} else {
				reply(GDT, other);
			}
			startFor(GDT);
			assertEquals("g1|s1", txad.getString("GDTAppId", "") + "|" + txad.getString("StartAD", ""));
		}
	}

	@Test
	public void splashAdPlaceholderOnlyWithStoredStartAd() throws Exception {
		// With no stored StartAD, the root layout holds one child.
		assertEquals(1, ((ViewGroup) start().get().findViewById(R.id.initactivityrootlayout)).getChildCount());
		app.getSharedPreferences("txad", Context.MODE_PRIVATE).edit().putString("StartAD", "pos9").commit();
		ViewGroup root = (ViewGroup) start().get().findViewById(R.id.initactivityrootlayout);
		// With StartAD "pos9" stored, a second child shows up, a TextView whose text holds the
		// position.
		assertTrue(((TextView) root.getChildAt(1)).getText().toString().contains("pos9"));
	}

	@Test
	public void faceStoresStartPageAndThemeShownOnNextStart() throws Exception {
		// Theme 7 is saved, but a start with no face reply leaves the index at 2.
		CommonUtils.saveThemeIndex(app, 7);
		startFor("/about/GetAppPackFaceStartImg");
		assertEquals(2, CommonUtils.getThemeIndex(app));
		// This reply gives faceStyle 4, which becomes the theme index. Its startPageUrl is stored
		// under "firstPg", which the await checks.
		reply("about/GetAppPackFaceStartImg", "{\"startPageUrl\":\"" + HOST + "p.png\",\"faceStyle\":4}");
		start();
		assertTrue(await(() -> sp.getString("firstPg", "").equals(HOST + "p.png")));
		assertEquals(4, CommonUtils.getThemeIndex(app));

		// The image is missing on the server at first: the default stays.
		assertEquals(Color.rgb(255, 183, 77), pixel(startFor("/p.png").findViewById(R.id.initactivityrootlayout)));
		// With the image now on the server, a new start loads it as the background, and the pixel
		// changes from the default color.
		copyImage("p.png", "startpage");
		View root = start().get().findViewById(R.id.initactivityrootlayout);
		assertTrue(await(() -> pixel(root) == Color.rgb(3, 169, 244)));

		// With an https URL to the same host stored, the root has no background at all.
		sp.edit().putString("firstPg", "https://localhost:18765/p.png").commit();
		assertNull(start().get().findViewById(R.id.initactivityrootlayout).getBackground());
	}

	@Test
	public void appBackgroundStoredOnlyFromSuccessfulReply() throws Exception {
		String path = "/bbstory/GetAppBackground";
		startFor(path);
		reply(path, "{\"status\":false,\"backgroundUrl\":\"" + HOST + "b.png\"}");
		startFor(path);
		assertFalse(sp.contains("app_layout_style"));
		reply(path, "{\"status\":true,\"backgroundUrl\":\"" + HOST + "b.png\"}");
		startFor(path);
		assertEquals(HOST + "b.png", sp.getString("app_layout_style", null));
	}

	@Test
	public void firstPageAdSlidesInIsReportedAndItsClickPostponesMain() throws Exception {
		copyImage("ad.png", "ad");
		// One ad is served, with an image that exists on the server and a link.
		reply("GetAdvertiseInfos", "[{\"imageUrl\":\"" + HOST + "ad.png\",\"linkUrl\":\"" + HOST + "link\"}]");
		ActivityController<InitActivity> controller = start();
		View container = controller.get().findViewById(R.id.startpager_ll);
		assertTrue(await(() -> container.getVisibility() == View.VISIBLE));
		assertEquals(Color.rgb(139, 195, 74), pixel(controller.get().findViewById(R.id.advertiseview)));
		// After 200 ms of main-looper time, exactly one BrowseAdvertise report must reach the
		// server.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		assertTrue(await(() -> count("/BrowseAdvertise") == 1));

		// The click sends one ClickAdvertise report and starts an ACTION_VIEW intent for the ad's
		// linkUrl.
		controller.get().findViewById(R.id.advertiseview).performClick();
		assertTrue(await(() -> count("/ClickAdvertise") == 1));
		Intent link = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW + " " + HOST + "link", link.getAction() + " " + link.getDataString());
		// While the splash is stopped, 12 seconds pass and main still does not open. Main opens
		// within 1 second after the splash is resumed.
		controller.pause().stop();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
		assertNull(shadowOf(app).getNextStartedActivity());
		controller.restart().start().resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
		assertEquals(BBStoryMainActivity.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void firstPageAdShowsNoneWithoutNetworkOrImageAndUsesCachedImage() throws Exception {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo net = cm.getActiveNetworkInfo();
		// Case a1 has an image on the server, but there is no network. a2 has no file, so the
		// server answers 404. a3 is an empty file. a4 is missing on the server but sits in the
		// local FileCache path for its URL.
		copyImage("a1.png", "ad");
		new File(data.getRoot(), "a3.png").createNewFile();
		Files.copy(new File("stubs/backend/data/ad.png").toPath(), new File(new FileCache().getLocalFileAbsoluteName(
				HOST + "a4.png", FileCache.FileEnum.IMAGE)).toPath());
		for (String name : new String[] { "a1.png", "a2.png", "a3.png", "a4.png" }) {
			// Only the a1 case clears the active network. The other cases restore the network
			// captured at the start.
			shadowOf(cm).setActiveNetworkInfo(name.equals("a1.png") ? null : net);
			reply("GetAdvertiseInfos", "[{\"imageUrl\":\"" + HOST + name + "\"}]");
			InitActivity init = startFor("/GetAdvertiseInfos");
			// This extra wait lets the image download finish before the visibility check.
			Thread.sleep(300);
			shadowOf(Looper.getMainLooper()).idle();
			// Only a4, the cached image, makes the ad container visible.
			assertEquals(name, name.equals("a4.png") ? View.VISIBLE : View.GONE,
					init.findViewById(R.id.startpager_ll).getVisibility());
			// With no network and no ad shown, main opens after the usual 5 seconds.
			if (name.equals("a1.png")) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
				assertEquals(BBStoryMainActivity.class.getName(),
						shadowOf(app).getNextStartedActivity().getComponent().getClassName());
			}
		}
		// a1 is never fetched because there is no network, and a4 is never fetched because it is
		// cached. a2 and a3 are each requested once, for 2 in all.
		assertEquals(0, count("/a1.png") + count("/a4.png"));
		assertEquals(2, count("/a2.png") + count("/a3.png"));
	}

	@Test
	public void applicationFetchesBringRepliesIntoTheApplication() throws Exception {
		reply("bbstory/GetUserInfo", "{\"status\":true,\"userName\":\"小明\"}");
		reply("bbstory/GetAllChargedCategoryIdList", "{\"status\":true,\"ids\":[\"c1\",\"c2\"]}");
		reply("bbstory/GetAllChargedStoryIdList", "{\"status\":true,\"ids\":[\"s1\"]}");
		BBStoryApplication application = BBStoryApplication.getInst();
		// With no current user, the start asks for the charged lists but never for user info.
		startFor("/bbstory/GetAllChargedStoryIdList");
		assertEquals(0, count("/bbstory/GetUserInfo"));
		ContextDTO.setCurrentUser("u1", "s1");
		start();
		// After the user is set, a new start fills userInfo and both lists. The lists are keyed by
		// the name of their request, and the user request body carries the user id.
		assertTrue(await(() -> application.userInfo != null && application.chargedIdLists.size() == 2));
		assertEquals("小明 [c1, c2] [s1]", application.userInfo.getUserName() + " "
				+ application.chargedIdLists.get("GetAllChargedCategoryIdList") + " "
				+ application.chargedIdLists.get("GetAllChargedStoryIdList"));
		assertTrue(server.requests.contains("POST /bbstory/GetUserInfo {\"userId\":\"u1\"}"));
	}
}
