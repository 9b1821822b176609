/*
 * Tests BBStoryMainActivity under Robolectric with native graphics: the bottom bar's items, icons
 * and highlight colours, tab switching, the play tab, routing of menu-item clicks with and without
 * a signed-in user, back presses with and without playback, badges, recreation and destroy.
 * Helpers open a fresh activity, find a bar child by its JHMenuItem id, click built items through
 * MenuBinder and render the next started Intent as a short string. AppTestBase clears the user,
 * theme index and player before each test.
 */
package com.jh.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.jh.common.app.util.CommonUtils;
import com.jh.common.bean.ContextDTO;
import com.jh.component.getImpl.ImplerControl;
import com.jh.contact.impl.ContactNewsImpl;
import com.jh.menu.JHMenuItem;
import com.jh.menu.MenuBinder;
import com.jh.mvp.category.fragment.CategoryStyleFiveFragment;
import com.jh.mvp.main.activity.BBStoryMainActivity;
import com.jh.mvp.main.activity.MyDiscoverActivity;
import com.jh.mvp.play.player.MediaPlayerService;
import com.jh.mvp.play.player.PlayController;
import com.jh.mvp.play.player.PlayControllerDTO;
import com.jh.mvp.story.util.StoryUtil;
import com.jh.mvp.video.VideoActivity;
import com.jh.square.impl.SquareMessageImpl;
import com.jinher.commonlib.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainTest extends AppTestBase {

	/**
	 * Prefix of the media and page URLs given to items and expected back.
	 */
	private static final String HOST = "http://localhost:18765/";
	/**
	 * App id that the quality and luck URLs must carry.
	 */
	private static final String APP_ID = "5e1f2a3b-4c5d-4e6f-8a9b-0c1d2e3f4a5b";
	private ActivityController<BBStoryMainActivity> controller;
	private BBStoryMainActivity main;

	private void open() {
		// Each call builds a new activity up to resumed and visible, replacing controller and
		// main.
		controller = Robolectric.buildActivity(BBStoryMainActivity.class).setup();
		main = controller.get();
	}

	/**
	 * Returns the first bar child whose JHMenuItem tag has this id, so the id must be present in
	 * the bar.
	 */
	private View bar(String id) {
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll);
		for (int i = 0;; i++) {
			if (((JHMenuItem) bar.getChildAt(i).getTag()).getId().equals(id)) {
				return bar.getChildAt(i);
			}
		}
	}

	private int titleColor(String id) {
		return ((TextView) bar(id).findViewById(R.id.but_title)).getCurrentTextColor();
	}

	/**
	 * Reads the arguments as key, value pairs: item("id", "x", "url", u) gives id=x and url=u; a
	 * repeated key keeps its last value.
	 */
	private static JHMenuItem item(String... attributes) {
		Map<String, String> map = new HashMap<String, String>();
		for (int i = 0; i < attributes.length; i += 2) {
			map.put(attributes[i], attributes[i + 1]);
		}
		return new JHMenuItem(map);
	}

	private void menu(String... attributes) {
		MenuBinder.getInstance(main).click(main, item(attributes));
	}

	/** The next started screen (or action) and its URL. */
	private String started() {
		// getNextStartedActivity also removes that Intent, so each call sees the next one.
		Intent i = shadowOf(app).getNextStartedActivity();
		if (i == null) {
			return "none";
		}
		// An Intent with no component is named by its action, so ACTION_VIEW prints as VIEW, the
		// part after the last dot.
		String name = i.getComponent() == null ? i.getAction() : i.getComponent().getClassName();
		// With a url extra, the url and name extras follow; otherwise the data string does, which
		// prints as null when absent, as in "LoginActivity null".
		return name.substring(name.lastIndexOf('.') + 1) + " "
				+ (i.hasExtra("url") ? i.getStringExtra("url") + " " + i.getStringExtra("name") : i.getDataString());
	}

	private static void play(String url, int type, int preparationDelay) {
		// A data source unknown to ShadowMediaPlayer fails setDataSource, so each URL is
		// registered first with a 60 s length and the given preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60000, preparationDelay));
		PlayController.getInstance().play(new PlayControllerDTO("小兔", url, type));
		// Idling lets a zero delay finish preparing, leaving the state Playing; a longer delay
		// stays Preparing.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Two presses with no time between them, inside the two-second window.
	 */
	private void back() {
		main.onBackPressed();
		main.onBackPressed();
	}

	@Test
	public void barShowsMenuItemsAndHighlightsHomeInThemeColour() {
		// Theme index 3 selects the _3 colour variants checked below.
		CommonUtils.setThemeIndex(3);
		open();
		ViewGroup bar = (ViewGroup) main.findViewById(R.id.ll);
		String titles = "";
		for (int i = 0; i < bar.getChildCount(); i++) {
			titles += ((TextView) bar.getChildAt(i).findViewById(R.id.but_title)).getText();
		}
		// Titles are joined in bar order, so the order is checked too.
		assertEquals("首页播放发现爆料广场我的更多", titles);
		// Compares the top-left pixel of the play and discover icons with fixed colours.
		for (String[] icon : new String[][] { { "play", "#7b1fa2" }, { "discover", "#00796b" } }) {
			ImageView image = (ImageView) bar(icon[0]).findViewById(R.id.but_image);
			assertEquals(Color.parseColor(icon[1]), ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0));
		}
		assertTrue(main.getFragment() instanceof CategoryStyleFiveFragment);
		assertEquals(main.getResources().getColor(R.color.bottombar_textcolor_selected_3), titleColor("home"));
		assertEquals(main.getResources().getColor(R.color.bottombar_textcolor_nor), titleColor("me"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void tabsSwitchFragmentsAndHighlight() {
		open();
		Fragment home = main.getFragment();
		// The old fragment is detached, not removed, so the same home instance returns later.
		bar("me").performClick();
		assertEquals("tag0_my", main.getFragment().getTag());
		assertTrue(home.isDetached());
		assertEquals(main.getResources().getColor(R.color.bottombar_textcolor_selected), titleColor("me"));
		assertEquals(main.getResources().getColor(R.color.bottombar_textcolor_nor), titleColor("home"));
		bar("discover").performClick();
		assertEquals("tag0_discover", main.getFragment().getTag());
		// The discover tab also starts MyDiscoverActivity.
		assertEquals(MyDiscoverActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		bar("home").performClick();
		assertSame(home, main.getFragment());
		assertFalse(home.isDetached());
		// switchContent is driven through its Activity, Fragment and instance forms.
		BBStoryMainActivity.switchContent((Activity) main, "tag0_more");
		assertEquals("tag0_more", main.getFragment().getTag());
		BBStoryMainActivity.switchContent(main.getFragment(), "tag0_my");
		assertEquals("tag0_my", main.getFragment().getTag());
		BBStoryMainActivity.switchContentNoPopDialog(main.getFragment(), "tag0_play");
		assertEquals("tag0_play", main.getFragment().getTag());
		// tag0_my_story is not among Constants.TAGS, and the result is the home fragment.
		main.switchContent("tag0_my_story");
		assertSame(home, main.getFragment());
	}

	@Test
	public void playOpensThePlayerOfTheCurrentStoryOrToasts() throws Exception {
		open();
		// Without a current story the play tab only toasts, yet its tag becomes current.
		bar("play").performClick();
		assertEquals(main.getString(R.string.player_no_story), ShadowToast.getTextOfLatestToast());
		assertEquals("tag0_play", main.getFragment().getTag());
		// An audio story (value 0) opens AudioPlayActivity showing its name.
		play(HOST + "a.mp3", StoryUtil.MediaType.audio.value(), 0);
		bar("play").performClick();
		assertEquals("小兔", ((TextView) ((ViewGroup) next().findViewById(android.R.id.content)).getChildAt(0)).getText());
		// A video story (value 1), clicked through the menu, opens VideoActivity in COMBINE mode.
		play(HOST + "v.mp4", StoryUtil.MediaType.video.value(), 0);
		menu("id", "play");
		Intent video = shadowOf(app).getNextStartedActivity();
		assertEquals(VideoActivity.class.getName(), video.getComponent().getClassName());
		assertEquals(VideoActivity.VideoPlayMode.COMBINE, video.getSerializableExtra("mode"));
	}

	@Test
	public void linkItemStartsTheInstalledAppElseOpensTheWebPage() {
		open();
		View view = new View(main);
		// The url has surrounding spaces, and the opened URL arrives trimmed.
		view.setTag(item("id", "news", "name", "新闻", "url", " " + HOST + "n ", "package", "com.other.app"));
		main.onClick(view);
		assertEquals("NormalWebActivity " + HOST + "n 新闻", started());
		// Once the package is installed and resolves a launcher activity, the same click starts
		// that app's Main instead.
		PackageInfo info = new PackageInfo();
		info.packageName = "com.other.app";
		shadowOf(main.getPackageManager()).installPackage(info);
		ResolveInfo launcher = new ResolveInfo();
		launcher.activityInfo = new ActivityInfo();
		launcher.activityInfo.packageName = "com.other.app";
		launcher.activityInfo.name = "com.other.app.Main";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN)
				.addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.other.app"), launcher);
		main.onClick(view);
		assertEquals("Main null", started());
	}

	@Test
	public void clickHandlerOpensFreeQualityAndLuckItems() {
		open();
		// With moreentry 0 and a url, the item opens by ACTION_VIEW.
		menu("id", "free", "moreentry", "0", "url", HOST + "free");
		assertEquals("VIEW " + HOST + "free", started());
		String quality = "NormalWebActivity " + HOST + "btp/SetMobile/Index?srcAppId=" + APP_ID;
		String org = "&changeOrg=00000000-0000-0000-0000-000000000000 厂家直营";
		// quality opens without a user, while luck sends the user to LoginActivity first.
		menu("id", "quality", "moreentry", "0");
		assertEquals(quality + org, started());
		menu("id", "luck", "moreentry", "0");
		assertEquals("LoginActivity null", started());
		ContextDTO.setCurrentUser("u1", "s1");
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		// Signed in, quality adds userId and sessionId.
		menu("id", "quality", "moreentry", "0");
		assertEquals(quality + "&userId=u1&sessionId=s1" + org, started());
		// The luck URL is checked only up to deviceId=, after the phone-state permission was
		// granted.
		menu("id", "luck", "moreentry", "0");
		assertTrue(started().startsWith("BaseWebContentActivity " + HOST + "game/lottInfo/list?appId=" + APP_ID
				+ "&sessionId=s1&deviceId="));
	}

	@Test
	public void clickHandlerOpensOtherItemsOnlyWhenSignedIn() {
		open();
		// revelations and square open their screens without a user.
		bar("revelations").performClick();
		assertEquals("AddActivity null", started());
		bar("square").performClick();
		assertEquals("NoticeActivity null", started());
		// menuLevel 2 needs a user; signed in, the same item opens its trimmed URL in
		// NormalWebActivity.
		menu("id", "x", "url", HOST + "x", "menuLevel", "2");
		assertEquals("LoginActivity null", started());
		ContextDTO.setCurrentUser("u1", "s1");
		menu("id", "x", "name", "X", "url", " " + HOST + "x", "menuLevel", "2");
		assertEquals("NormalWebActivity " + HOST + "x X", started());
		// Without menuLevel, a url opens by ACTION_VIEW, and invokeActivity starts the named
		// class.
		menu("id", "x", "url", HOST + "x");
		assertEquals("VIEW " + HOST + "x", started());
		menu("id", "x", "invokeActivity", MyDiscoverActivity.class.getName());
		assertEquals("MyDiscoverActivity null", started());
		// trade1 starts nothing until it has a relationId.
		menu("id", "trade1", "url", HOST + "t");
		assertEquals("none", started());
		menu("id", "trade1", "name", "T", "url", HOST + "t", "relationId", "r1");
		assertEquals("NormalWebActivity " + HOST + "t T", started());
	}

	@Test
	public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
		open();
		// has_timer starts true so the finish can be seen writing false.
		sp.edit().putBoolean("has_timer", true).commit();
		main.onBackPressed();
		assertEquals(main.getString(R.string.back_confirm), ShadowToast.getTextOfLatestToast());
		// 2100 ms passes the two-second window, so the next press counts as a first one again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
		main.onBackPressed();
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertFalse(sp.getBoolean("has_timer", true));
	}

	@Test
	public void backWhilePlayingAsksAndTheStoredChoiceDecides() {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// One posted notification lets the test see the stop choice cancel it.
		notifications.notify(1, new Notification());
		play(HOST + "a.mp3", StoryUtil.MediaType.audio.value(), 0);
		open();
		back();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The negative button stops playback, finishes the activity and clears notifications.
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MediaPlayerService.State.Stopped, PlayController.getInstance().getPlayState());
		assertTrue(main.isFinishing());
		assertEquals(0, shadowOf(notifications).size());

		play(HOST + "a.mp3", StoryUtil.MediaType.audio.value(), 0);
		open();
		back();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) shadowOf(dialog).getView()).setChecked(true);
		// Ticking the checkbox stores the choice, so the next back shows no new dialog and
		// playback goes on.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		open();
		back();
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(MediaPlayerService.State.Playing, PlayController.getInstance().getPlayState());
		// A stored false here makes back stop playback and finish without asking.
		sp.edit().putBoolean("switcher_continue_listen_story", false).commit();
		open();
		back();
		assertTrue(main.isFinishing());
		assertEquals(MediaPlayerService.State.Stopped, PlayController.getInstance().getPlayState());
	}

	@Test
	public void badgesFollowContactNewsAndSquareMessages() {
		// Contact news is tied to the signed-in user, badge-user here.
		ContextDTO.setCurrentUser("badge-user", "s");
		open();
		View contact = bar("revelations").findViewById(R.id.homebutton_point);
		View square = bar("square").findViewById(R.id.homebutton_point);
		assertEquals(View.GONE, contact.getVisibility());
		((ContactNewsImpl) ImplerControl.getInstance().getImpl("contact", "IContactNews", null)).newsArrived("badge-user");
		// The contact badge needs the main looper to run; the square badge turns visible at once.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, contact.getVisibility());
		((SquareMessageImpl) ImplerControl.getInstance().getImpl("square", "ISquareMessage", null)).messageArrived();
		assertEquals(View.VISIBLE, square.getVisibility());
		ContextDTO.setCurrentUser("other-user", "s");
		// Returning to the foreground rechecks: badge-user's news does not count for other-user,
		// while the square message stays.
		controller.pause().stop().restart().start().resume();
		assertEquals(View.GONE, contact.getVisibility());
		assertEquals(View.VISIBLE, square.getVisibility());
	}

	@Test
	public void recreationBringsBackTheFragments() {
		open();
		bar("me").performClick();
		controller.recreate();
		main = controller.get();
		// After recreate, TAGS[0] is current again and tag0_my comes back detached.
		assertEquals("tag0_story_store", main.getFragment().getTag());
		assertTrue(main.getSupportFragmentManager().findFragmentByTag("tag0_my").isDetached());
		// The destroyed activity applied the stored theme, 1 when none.
		assertEquals(main.getResources().getColor(R.color.bottombar_textcolor_selected_1), titleColor("home"));
	}

	@Test
	public void destroyAppliesTheStoredThemeStopsIdlePlaybackAndClearsMaps() {
		// app_theme is stored as a float and read back as theme index 4 on destroy.
		sp.edit().putFloat("app_theme", 4f).commit();
		open();
		// Both static maps are set while open and null after destroy.
		assertNotNull(BBStoryMainActivity.advertiseMap);
		// A 10 s preparation delay keeps the player Preparing, and destroy then stops it and
		// clears the story.
		play(HOST + "a.mp3", StoryUtil.MediaType.audio.value(), 10000);
		controller.pause().stop().destroy();
		assertEquals(4, CommonUtils.getThemeIndex(app));
		assertNull(BBStoryMainActivity.advertiseMap);
		assertNull(BBStoryMainActivity.refreshIds);
		assertNull(PlayController.getInstance().getCurrentPlayStory());
		// A player already Playing survives destroy.
		play(HOST + "a.mp3", StoryUtil.MediaType.audio.value(), 0);
		open();
		controller.pause().stop().destroy();
		assertEquals(MediaPlayerService.State.Playing, PlayController.getInstance().getPlayState());
	}
}
