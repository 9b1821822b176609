/*
 * Hosts the app's main screen: it builds a bottom bar from the menu configuration, swaps fragments
 * into one content frame by tag, and sends other menu clicks to playback screens, web pages or the
 * default menu handler. onCreate loads the menu config and binds clickHandler, then builds the bar
 * with initBottom, restores any saved fragment and shows the story-store tab. A bar click reaches
 * onClick, which either goes through switchContent(tag) to switchContentWithPopDialog,
 * switchContent(int, boolean) and initTabClickEffect, or falls through to clickHandler. The static
 * advertiseMap and refreshIds live from onCreate to onDestroy, and the unread dots are driven by
 * callbacks and by resetData on restart.
 */
package com.jh.mvp.main.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.AppView;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.application.PublicApplication;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.ContextDTO;
import com.jh.common.login.ILoginService;
import com.jh.common.login.LoginActivity;
import com.jh.component.getImpl.ImplerControl;
import com.jh.menu.DefaultMenuClickHandler;
import com.jh.menu.JHMenuItem;
import com.jh.menu.MenuBinder;
import com.jh.menu.MenuConfig;
import com.jh.menu.view.linear.MoreMenuView;
import com.jh.mvp.Constants;
import com.jh.mvp.category.fragment.CategoryStyleFiveFragment;
import com.jh.mvp.common.activity.MVPBaseFragmentActivity;
import com.jh.mvp.common.fragment.BaseFragment;
import com.jh.mvp.common.utils.ShowApprovalAlert;
import com.jh.mvp.common.utils.ThemeUtil;
import com.jh.mvp.play.activity.AudioPlayActivity;
import com.jh.mvp.play.player.MediaPlayerService;
import com.jh.mvp.play.player.PlayController;
import com.jh.mvp.play.player.PlayControllerDTO;
import com.jh.mvp.record.activity.AddActivity;
import com.jh.mvp.reflection.ContactReflection;
import com.jh.mvp.reflection.SquareReflction;
import com.jh.mvp.story.util.StoryUtil;
import com.jh.mvp.video.VideoActivity;
import com.jh.normalwebcomponent.NormalWebActivity;
import com.jh.paymentcomponentinterface.model.CusTomTable;
import com.jh.publicContactinterface.callback.IContactRemindCallback;
import com.jh.square.activity.NoticeActivity;
import com.jh.squareinterface.entry.AppEnvironment;
import com.jh.squareinterface.entry.IMessageArrive;
import com.jinhe.goldappInterface.interfaces.IstartRedPaperView;
import com.jinher.commonlib.R;
import com.jinher.gold.BaseWebContentActivity;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class BBStoryMainActivity extends MVPBaseFragmentActivity implements
		View.OnClickListener {

	private static final String CONTENT = "content";
	private static final String POSITION = "position";
	private static final String TAB_POSITION = "tab_position";
	/**
	 * Length in milliseconds of the window after a first back press during which a second press
	 * leaves the screen; a posted Runnable clears inBackPressed when it ends.
	 */
	private static final long TIME_INTERVAL = 2000L;

	/**
	 * Shared static state that other code can reach without a reference to this activity; it is
	 * recreated in each onCreate and set to null in onDestroy, so any reader after that sees null.
	 */
	public static Map<String, Boolean> advertiseMap;
	/**
	 * Recreated and nulled at the same points as advertiseMap.
	 */
	public static HashSet<String> refreshIds;
	/**
	 * Index into Constants.TAGS and Constants.CLASSES of the fragment now shown; -1 means none, so
	 * the first switch is never skipped by the "same position" check.
	 */
	private int mPosition = -1;
	/**
	 * Last position reached through a tag that starts with "tab_"; a "tag0_my_story" request
	 * returns here, and -1 sends that request to position 0.
	 */
	private int mTabPosition = -1;
	/**
	 * Fragment now attached to content_frame; a switch detaches it rather than removing it, and
	 * onSaveInstanceState stores it under CONTENT.
	 */
	private Fragment mContent;
	/**
	 * True only inside the two-second window after a first back press; switchContent(int, boolean)
	 * also clears it, so changing tabs restarts the double-press.
	 */
	private boolean inBackPressed;
	private TextView storyStoreTag;
	private TextView myStoryTag;
	private TextView storyPlayerTag;
	private TextView moreTag;
	private TextView discoverTag;
	/**
	 * Unread dot inside the "revelations" bar item; it stays null when the menu has no such item,
	 * which is why every use checks for null.
	 */
	private View contact;
	private SharedPreferences sp;
	LinearLayout myLL;
	/**
	 * Unread dot inside the "square" bar item; null when the menu has no such item.
	 */
	private View square;
	private IMessageArrive messageArrive;

	private final String FREE = "free";
	private final String QUALITY = "quality";
	private final String LUCK = "luck";
	/**
	 * Configuration path given to MenuConfig before its init call; initBottom later reads the bar
	 * items from that configuration.
	 */
	private final String menu = "menuitem.xml";

	private boolean firstEntry;
	private String curUserId;
	/**
	 * Handles menu items by id and target activity: "free", "quality" and "luck" with moreentry
	 * "0", and "play", get their own handling; AddActivity and NoticeActivity items go straight to
	 * the default handler; any other item needs a logged-in user. Every branch returns false,
	 * whatever it launched.
	 */
	private DefaultMenuClickHandler clickHandler = new DefaultMenuClickHandler() {

		@Override
		public boolean click(Context context, JHMenuItem item) {
			// The "free" item opens its URL through the system ACTION_VIEW intent instead of an
			// in-app page.
			if (FREE.equals(item.getId()) && item.getMoreentry().equals("0")) {
				String url = item.getURL();
				Intent intent = new Intent("android.intent.action.VIEW",
						Uri.parse(url));
				startActivity(intent);
			} else if (QUALITY.equals(item.getId())
					&& item.getMoreentry().equals("0")) {
				// The "quality" item opens the page from getAdsWallUrl in NormalWebActivity; that
				// URL differs for logged-in and anonymous users.
				CusTomTable cusTomTable = new CusTomTable();
				cusTomTable.setHrefUrl(getAdsWallUrl());
				cusTomTable.setName("厂家直营");
				NormalWebActivity.startNormalActivity(BBStoryMainActivity.this,
						cusTomTable);
			} else if (LUCK.equals(item.getId())
					&& item.getMoreentry().equals("0")) {

				// The "luck" page needs a session, so a user who is not logged in is sent to
				// LoginActivity instead.
				if (ILoginService.getIntance().isUserLogin()) {

					String url = AddressConfig.getInstance().getAddress(
							"GameAddress")
							+ "lottInfo/list";
					String name = "好运来";
					String code = "LotteryInfo";
					Intent intent = new Intent(BBStoryMainActivity.this,
							BaseWebContentActivity.class);
					// Because code is the constant "LotteryInfo", the branch below always runs;
					// the page becomes, for example, GameAddress +
					// "lottInfo/list?appId=A&sessionId=S&deviceId=D", and the "from" extra is set
					// to "fromLottery".
					String page = url
							+ "?appId="
							+ AppSystem.getInstance().getAppId();
					if (code != null && code.equalsIgnoreCase("LotteryInfo")) {
						page += "&sessionId="
								+ ContextDTO.getCurrentSessionId()
								+ "&deviceId"
								+ "="
								+ ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE))
										.getDeviceId();
						intent.putExtra("from", "fromLottery");
					}
					intent.putExtra("url", page);
					intent.putExtra("name", name);
					intent.putExtra("code", code);
					startActivity(intent);
				} else {
					startActivity(new Intent(BBStoryMainActivity.this,
							LoginActivity.class));
				}
			} else if ("play".equals(item.getId())) {
				// Same playback choice as the "play" branch in onClick, except that no fragment
				// switch happens here.
				PlayControllerDTO mStory = PlayController.getInstance()
						.getCurrentPlayStory();
				if (mStory == null) {
					Toast.makeText(BBStoryMainActivity.this,
							R.string.player_no_story, Toast.LENGTH_SHORT)
							.show();
				} else {
					if (mStory.getMediaType() == StoryUtil.MediaType.video.value()) {
						if (!isOnStart) {
							VideoActivity.startActivity(
									BBStoryMainActivity.this, mStory,
									VideoActivity.VideoPlayMode.COMBINE);
						}
					} else {
						AudioPlayActivity.startActivity(BBStoryMainActivity.this);
					}
				}

			} else if (item.getInvokeActivity().equals(
					AddActivity.class.getName())) {
				// AddActivity and NoticeActivity items skip the login check that the final branch
				// applies.
				super.click(context, item);
			} else if (item.getInvokeActivity().equals(
					NoticeActivity.class.getName())) {
				super.click(context, item);
			} else {
				// A logged-in user on a level-2 item whose trimmed URL begins with "http" gets
				// that URL in NormalWebActivity, titled with the item name; other items go to the
				// default handler.
				if (ILoginService.getIntance().isUserLogin()) {
					if (item.getMenuLevel() == 2
							&& (!TextUtils.isEmpty(item.getURL().trim()))
							&& item.getURL().trim().startsWith("http")) {

						CusTomTable ctt = new CusTomTable();
						ctt.setName(item.getName());
						ctt.setHrefUrl(item.getURL().trim());
						NormalWebActivity.startNormalActivity(
								BBStoryMainActivity.this, ctt);
					} else {
						super.click(context, item);
					}
				} else {
					startActivity(new Intent(BBStoryMainActivity.this,
							LoginActivity.class));
				}
			}
			return false;
		}

		@Override
		public void gotoBrowers(JHMenuItem itemData, Context context) {
			// Items whose id starts with "trade" open in the in-app web view only when their
			// "relationId" custom value is non-empty; with an empty or missing value nothing
			// opens.
			if (itemData.getId() != null && itemData.getId().startsWith("trade")) {
				String relationId = itemData.getCustomValues()
						.get("relationId");
				if (relationId != null && relationId.length() > 0) {
					gotoInnerWebview(itemData, context);
				}
			} else {
				super.gotoBrowers(itemData, context);
			}
		}

		// Copies the item's URL, relationId and name into a CusTomTable and opens it in
		// NormalWebActivity with the given context.
		private void gotoInnerWebview(JHMenuItem itemData, Context context) {
			CusTomTable cusTomTable = new CusTomTable();
			cusTomTable.setHrefUrl(itemData.getURL());
			cusTomTable.setRelationId(itemData.getCustomValues()
					.get("relationId"));
			cusTomTable.setName(itemData.getName());
			NormalWebActivity.startNormalActivity(context, cusTomTable);
		}

	};

	/**
	 * Set only around super.onStart(); read by both "play" paths before VideoActivity is launched.
	 */
	private boolean isOnStart = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		/**
		 * 开发门户SDK需要的系统配置初始化类
		 */
		AppSystem.getInstance().setContext(this);
		// The handler and the config path have to be set before MenuConfig.init, and init has to
		// run before initBottom reads getMainMenuItemList.
		MenuBinder.getInstance(BBStoryMainActivity.this)
				.setHandler(clickHandler);
		MenuConfig.getInstance().setCfgPath(menu);
		MenuConfig.getInstance().init(this);
		// Clears the two load flags from the default preferences on every creation of this
		// activity.
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		sp.edit().remove("load_net_catestory").commit();
		sp.edit().remove("load_net_newest").commit();
		// New empty collections replace any left by an earlier instance of this activity.
		advertiseMap = new HashMap<String, Boolean>();
		refreshIds = new HashSet<String>();

		// myLL has to be found before initBottom, which adds one view into it per menu item.
		setContentView(R.layout.main_activity);
		myLL = findViewById(R.id.ll);
		initBottom();

		// The two positions are restored only when the saved fragment comes back; if it does not,
		// they stay -1 and the switch below builds the store fragment again.
		if (savedInstanceState != null) {
			mContent = getSupportFragmentManager().getFragment(
					savedInstanceState, CONTENT);
			if (mContent != null) {
				mPosition = savedInstanceState.getInt(POSITION);
				mTabPosition = savedInstanceState.getInt(TAB_POSITION);
			}
		}

		// If the restored position already equals the store index, the position check makes this
		// switch a no-op and only the tab highlight is refreshed.
		switchContent("tag0_story_store");

		((PublicApplication) this.getApplication()).setRootActivity(this);
		AppManager.setRootActivity(this);

		// The square badge callback is set here, cleared in onPause and set again in onResume.
		AppEnvironment.messageCallback = messageArrive = new IMessageArrive() {

			@Override
			public void hasMessage() {
				if (square != null) {
					square.setVisibility(View.VISIBLE);
				}
			}
		};
		IContactRemindCallback callback = new IContactRemindCallback() {

			@Override
			public void hasNewMessage(final int visibleOrGone) {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (contact != null) {
							// View.VISIBLE shows the contact dot and any other value hides it; the
							// update is posted to the UI thread because the callback may arrive
							// from another thread.
							if (visibleOrGone == View.VISIBLE) {
								contact.setVisibility(View.VISIBLE);
							} else {
								contact.setVisibility(View.GONE);
							}
						}
					}
				});
			}

		};

		// The callback set below updates the contact dot; the square dot is updated through
		// AppEnvironment.messageCallback above.
		ContactReflection.setIContactRemindCallback(callback);
		// Called with this activity; ShowApprovalAlert.hide is called from onDestroy.
		ShowApprovalAlert.showApprovalAlert(this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Brings both unread dots up to date when the screen returns from the stopped state, since
		// the push callbacks may not have updated them while it was stopped.
		resetData();

	}

	// 刷新联系人消息的小圆点
	private void resetData() {

		// The current user id is tracked in curUserId; the dot lookup below always asks with the
		// id from ContextDTO directly.
		if (firstEntry) {
			firstEntry = false;
			curUserId = ContextDTO.getCurrentUserId();
		} else if (ContextDTO.getCurrentUserId() != null
				&& !ContextDTO.getCurrentUserId().equals(curUserId)) {
			curUserId = ContextDTO.getCurrentUserId();
		}
		// The contact dot is shown when there is an unread message for the current user and set to
		// GONE otherwise.
		boolean hasNotReadMsg = ContactReflection
				.hasNewMessageInNews(ContextDTO.getCurrentUserId());
		if (hasNotReadMsg) {
			if (contact != null) {
				contact.setVisibility(View.VISIBLE);
			}
		} else {
			if (contact != null) {
				contact.setVisibility(View.GONE);
			}
		}

		// 刷新广场消息的小圆点
		boolean squareHasMessage = SquareReflction.hasSquareMessage(this);
		// Unlike the contact dot, the square dot is hidden with INVISIBLE, so it keeps its space
		// in the bar item.
		if (squareHasMessage) {
			if (square != null) {
				square.setVisibility(View.VISIBLE);
			}
		} else {
			if (square != null) {
				square.setVisibility(View.INVISIBLE);
			}
		}
	}

	@Override
	protected void onStart() {

		// isOnStart is true only while super.onStart() runs, so a "play" click delivered during
		// that call does not launch VideoActivity; audio stories still open AudioPlayActivity.
		isOnStart = true;
		super.onStart();
		isOnStart = false;
	}

	@Override
	protected void onResume() {
		super.onResume();
		AppEnvironment.messageCallback = messageArrive;
	}

	@Override
	protected void onPause() {
		super.onPause();
		AppEnvironment.messageCallback = null;
	}

	@Override
	public void onBackPressed() {
		// On the second press: if a story is playing and reminders are still on, a dialog asks
		// whether to keep playing. If reminders were turned off, the stored choice decides: false
		// stops playback and true, the default, leaves it running. In every case the activity
		// finishes and the timer flag is cleared. If nothing is playing, it simply finishes.
		if (inBackPressed) {
			if (PlayController.getInstance().getCurrentPlayStory() != null
					&& PlayController.getInstance().getPlayState() == MediaPlayerService.State.Playing) {
				if (!sp.getBoolean("continue_listen_remind", false)) {
					// The checkbox writes continue_listen_remind as soon as it is toggled, even if
					// the dialog is then dismissed without a button. Its initial state is always
					// unchecked, because this branch runs only while that flag is false.
					CheckBox isShow = new CheckBox(this);
					isShow.setText(R.string.no_longer_remind);
					isShow.setTextColor(Color.WHITE);
					isShow.setChecked(sp.getBoolean("continue_listen_remind",
							false));
					isShow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView,
								boolean isChecked) {
							SharedPreferences.Editor editor = sp.edit();
							editor.putBoolean("continue_listen_remind",
									isChecked);
							editor.commit();

						}
					});

					AlertDialog.Builder builder = new AlertDialog.Builder(this);
					builder.setTitle(R.string.confirm);
					builder.setView(isShow);
					// Stores the background-play choice and finishes while the story keeps
					// playing.
					builder.setPositiveButton(R.string.background_play,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									SharedPreferences.Editor editor = sp.edit();
									editor.putBoolean(
											"switcher_continue_listen_story",
											true);
									editor.commit();
									finish();
								}
							});
					// Stops playback, stores the choice not to keep playing, cancels every
					// notification posted by this app, then finishes and clears the timer flag.
					builder.setNegativeButton(R.string.stop_play,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									PlayController.getInstance().stop();
									SharedPreferences.Editor editor = sp.edit();
									editor.putBoolean(
											"switcher_continue_listen_story",
											false);
									editor.commit();
									NotificationManager mNotificationManager = (NotificationManager) BBStoryMainActivity.this
											.getSystemService(Context.NOTIFICATION_SERVICE);
									mNotificationManager.cancelAll();
									finish();
									clearTimer();
								}
							});
					builder.setMessage(R.string.remind_listening_mode);
					builder.show();
				} else {
					// The default of true means that, with no stored choice, playback keeps
					// running after exit.
					if (!sp.getBoolean("switcher_continue_listen_story", true)) {
						PlayController.getInstance().stop();
						finish();
						clearTimer();
					} else {
						finish();
						clearTimer();
					}
				}
			} else {
				finish();
				clearTimer();
			}
		} else {
			// First press: a toast, then a two-second window. Example: a second press at 1.5 s
			// exits; a second press at 2.5 s only shows the toast again and opens a new window.
			Toast.makeText(this, R.string.back_confirm, Toast.LENGTH_SHORT)
					.show();
			inBackPressed = true;
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					inBackPressed = false;
				}
			}, TIME_INTERVAL);
		}
	}

	/**
	 * 退出应用清除已设定的定时
	 */
	protected void clearTimer() {
		// Reads the same default preferences as the sp field and sets has_timer to false.
		SharedPreferences sp = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		SharedPreferences.Editor edit = sp.edit();
		edit.putBoolean("has_timer", false);
		edit.commit();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Saved under CONTENT together with both positions; onCreate reads all three back.
		getSupportFragmentManager().putFragment(outState, CONTENT, mContent);

		outState.putInt(POSITION, mPosition);
		outState.putInt(TAB_POSITION, mTabPosition);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The theme is stored as a float with default 1 and cast to short, which truncates it;
		// 2.0f becomes 2 and is applied, while 0 or 5 are ignored by setFaceStyle.
		short theme = (short) sp.getFloat("app_theme", 1);
		setFaceStyle(theme);
		// A story that is still playing keeps playing after this activity is destroyed; in any
		// other state the controller is stopped.
		if (PlayController.getInstance().getPlayState() != MediaPlayerService.State.Playing) {
			PlayController.getInstance().stop();
		}
		clearMap();
		ShowApprovalAlert.hide();
	}

	protected void setFaceStyle(short faceStyle) {
		// Only theme indexes 1 to 4 are applied and saved; any other value leaves the current
		// theme unchanged.
		if (faceStyle >= 1 && faceStyle <= 4) {
			CommonUtils.setThemeIndex(faceStyle);
			CommonUtils.saveThemeIndex(
					getApplicationContext(), faceStyle);
		}
	}

	/**
	 * clear static map data when finish main activity
	 */
	private void clearMap() {
		advertiseMap = null;
		refreshIds = null;
	}

	private void setSelectTag(View view) {

		// Resets each of the three main tabs that exist to unselected, with its "_pressed"
		// drawable and the normal bar text color, then selects the given view if one is passed.
		if (storyStoreTag != null) {
			storyStoreTag.setSelected(false);
			Drawable home = getResources().getDrawable(
					R.drawable.icon_story_store_pressed);
			home.setBounds(0, 0, home.getMinimumHeight(), home
					.getMinimumWidth());
			storyStoreTag.setCompoundDrawables(null, home, null, null);
			storyStoreTag.setTextColor(getResources()
					.getColor(
							ThemeUtil.getInstance().getColorResId(this,
									"bottombar_textcolor_nor")));
		}
		if (myStoryTag != null) {
			myStoryTag.setSelected(false);
			Drawable my = getResources().getDrawable(
					R.drawable.icon_my_story_pressed);
			my.setBounds(0, 0, my.getMinimumHeight(), my.getMinimumWidth());
			myStoryTag.setCompoundDrawables(null, my, null, null);
			myStoryTag.setTextColor(getResources()
					.getColor(
							ThemeUtil.getInstance().getColorResId(this,
									"bottombar_textcolor_nor")));
		}
		if (moreTag != null) {
			moreTag.setSelected(false);
			Drawable more = getResources().getDrawable(
					R.drawable.icon_more_pressed);
			more.setBounds(0, 0, more.getMinimumHeight(), more
					.getMinimumWidth());
			moreTag.setCompoundDrawables(null, more, null, null);
			moreTag.setTextColor(getResources()
					.getColor(
							ThemeUtil.getInstance().getColorResId(this,
									"bottombar_textcolor_nor")));
		}
		if (view != null) {
			view.setSelected(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag is the JHMenuItem that initBottom attached to each bar view. The ids home, play,
		// me, more and discover switch fragments. Other items with an "http" URL launch the
		// installed app named by their package, or else open the URL in a web page. Everything
		// else goes to clickHandler.
		JHMenuItem item = (JHMenuItem) v.getTag();
		String itemId = item.getId();
		if ("home".equals(itemId)) {
			switchContent("tag0_story_store");
		} else if ("play".equals(itemId)) {
			// The switch takes effect only if "tag0_play" is in Constants.TAGS; if it is not, the
			// index stays -1 and only the playback launch below happens.
			switchContent("tag0_play");
			PlayControllerDTO mStory = PlayController.getInstance()
					.getCurrentPlayStory();
			if (mStory == null) {
				Toast.makeText(BBStoryMainActivity.this,
						R.string.player_no_story, Toast.LENGTH_SHORT).show();
			} else {
				if (mStory.getMediaType() == StoryUtil.MediaType.video.value()) {
					if (!isOnStart) {
						VideoActivity
								.startActivity(BBStoryMainActivity.this,
										mStory, VideoActivity.VideoPlayMode.COMBINE);
					}
				} else {
					AudioPlayActivity.startActivity(BBStoryMainActivity.this);
				}
			}
		} else if ("me".equals(itemId)) {
			switchContent("tag0_my");
		} else if ("more".equals(itemId)) {
			switchContent("tag0_more");
		} else if ("discover".equals(itemId)) {
			switchContent("tag0_discover");
			// The discover tab switches its fragment and also opens MyDiscoverActivity on top.
			startActivity(new Intent(this, MyDiscoverActivity.class));
		} else if (!(TextUtils.isEmpty(item.getURL().trim())) && item.getURL().trim().startsWith("http")) {
			if (AppView.hadInstall(AppSystem.getInstance().getContext(),
					item.getPackage().trim())) {
				AppView.startApp(AppSystem.getInstance().getContext(),
						item.getPackage().trim());
			} else {
				CusTomTable ctt = new CusTomTable();
				ctt.setName(item.getName());
				ctt.setHrefUrl(item.getURL().trim());
				NormalWebActivity.startNormalActivity(BBStoryMainActivity.this,
						ctt);
			}

		} else {
			clickHandler.click(this, item);
		}
	}

	private void switchContent(int position, boolean isTab) {
		// Skipped when the position is already shown or is outside CLASSES. Otherwise the current
		// fragment is detached, and the target is reattached if the manager already holds it under
		// its tag, or created and added under that tag.
		if (mPosition != position && position >= 0
				&& position < Constants.CLASSES.length) {
			inBackPressed = false;
			Fragment fragment = getSupportFragmentManager().findFragmentByTag(
					Constants.TAGS[position]);

			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();

			if (mContent != null) {
				ft.detach(mContent);
			}
			if (fragment == null) {
				String className = Constants.CLASSES[position].getName();
				if (position == 0) {
					// For position 0 only, a layoutType of 2 in appId.xml replaces the configured
					// class with CategoryStyleFiveFragment; any other integer keeps the class from
					// Constants.CLASSES.
					int result = Integer.parseInt(AppSystem.getInstance()
							.readXMLFromAssets("appId.xml", "layoutType"));
					if (result == 2) {
						className = CategoryStyleFiveFragment.class.getName();
					}
				}
				fragment = Fragment.instantiate(this, className);
				ft.add(R.id.content_frame, fragment, Constants.TAGS[position]);
			} else {
				ft.attach(fragment);
			}

			// mTabPosition changes only for tags that start with "tab_", so non-tab screens can
			// later return to the last tab.
			mContent = fragment;
			mPosition = position;
			if (isTab) {
				mTabPosition = position;
			}
			// Runs the transaction at once instead of waiting for the next frame, so the fragment
			// is attached or added by the time this method returns.
			ft.commitAllowingStateLoss();
			getSupportFragmentManager().executePendingTransactions();
		}
	}

	/**
	 * 從fragment代碼中調用的跳轉方法
	 * 
	 * @param tag
	 */
	public void switchContent(String tag) {
		// Public entry used by fragment code; it always passes true as the pop-dialog flag.
		switchContentWithPopDialog(tag, true);
	}

	private void switchContentWithPopDialog(String tag, boolean show) {
		// Finds the tag by linear search; an unknown tag leaves -1, and then nothing switches and
		// the highlight is not touched.
		int index = -1;
		for (int i = 0; i < Constants.TAGS.length; i++) {
			if (Constants.TAGS[i].equals(tag)) {
				index = i;
				break;
			}
		}

		// "tag0_my_story" is sent back to the last tab instead; for example, mTabPosition 3 gives
		// index 3, and no earlier tab switch gives 0. It does not start with "tab_", so it does
		// not change mTabPosition.
		if ("tag0_my_story".equals(tag)) {
			if (mTabPosition < 0) {
				index = 0;
			} else {
				index = mTabPosition;
			}
		}
		if (index >= 0) {
			switchContent(index, (tag.startsWith("tab_")));
			// Runs even when the position check skipped the switch, so the highlight is always
			// refreshed from the current fragment.
			initTabClickEffect();
		}
	}

	/**
	 * Forwards only when the fragment's host is a BBStoryMainActivity that is not finishing; any
	 * other case is ignored without notice.
	 */
	public static void switchContent(Fragment fragment, String tag) {
		Activity activity = fragment.getActivity();
		if (activity != null && !activity.isFinishing()) {
			if (activity instanceof BBStoryMainActivity) {
				BBStoryMainActivity fca = (BBStoryMainActivity) activity;
				fca.switchContent(tag);
			}
		}
	}

	/**
	 * Same guard as the Fragment overload, but the activity is passed in directly.
	 */
	public static void switchContent(Activity fragmentActivity, String tag) {
		if (fragmentActivity != null && !fragmentActivity.isFinishing()) {
			if (fragmentActivity instanceof BBStoryMainActivity) {
				BBStoryMainActivity fca = (BBStoryMainActivity) fragmentActivity;
				fca.switchContent(tag);
			}
		}
	}

	/**
	 * 切换到相应的Fragment
	 * 
	 * @param fragment
	 *            要切换的父容器
	 * @param tag
	 *            要切换到的Fragment标签
	 */
	public static void switchContentNoPopDialog(Fragment fragment, String tag) {
		// Same guard as switchContent(Fragment, String), but it passes false as the pop-dialog
		// flag.
		Activity activity = fragment.getActivity();
		if (activity != null && !activity.isFinishing()) {
			if (activity instanceof BBStoryMainActivity) {
				BBStoryMainActivity fca = (BBStoryMainActivity) activity;
				fca.switchContentWithPopDialog(tag, false);
			}
		}
	}

	private void initTabClickEffect() {
		// The tag defaults to the one for mPosition, but a BaseFragment can report its own
		// navigation tag, so a screen outside the three main tabs can highlight one of them.
		String navigationTag = Constants.TAGS[mPosition];
		if(mContent instanceof BaseFragment)
		navigationTag = ((BaseFragment) mContent).getNavigationTag();
		// Clears all three tabs first, then gives the matching tab its theme-resolved drawable and
		// the selected text color; a tag other than these three leaves every tab unselected.
		setSelectTag(null);
		if (navigationTag.equals("tag0_story_store")) {
			if (storyStoreTag != null) {
				storyStoreTag.setSelected(true);
				Drawable home = getApplication().getResources().getDrawable(
						ThemeUtil.getInstance().getDrawableResId(this,
								"icon_story_store_normal"));
				home.setBounds(0, 0, home.getMinimumHeight(), home
						.getMinimumWidth());
				storyStoreTag.setCompoundDrawables(null, home, null, null);
				storyStoreTag.setTextColor(getResources().getColor(
						ThemeUtil.getInstance().getColorResId(this,
								"bottombar_textcolor_selected")));
			}
		} else if (navigationTag.equals("tag0_my")) {
			if (myStoryTag != null) {
				myStoryTag.setSelected(true);
				Drawable my = getApplication().getResources().getDrawable(
						ThemeUtil.getInstance().getDrawableResId(this,
								"icon_my_story_normal"));
				my.setBounds(0, 0, my.getMinimumHeight(), my.getMinimumWidth());
				myStoryTag.setCompoundDrawables(null, my, null, null);
				myStoryTag.setTextColor(getResources().getColor(
						ThemeUtil.getInstance().getColorResId(this,
								"bottombar_textcolor_selected")));

			}

		} else if (navigationTag.equals("tag0_more")) {
			if (moreTag != null) {
				moreTag.setSelected(true);
				Drawable more = getApplication().getResources().getDrawable(
						ThemeUtil.getInstance().getDrawableResId(this,
								"icon_more_normal"));
				more.setBounds(0, 0, more.getMinimumHeight(), more
						.getMinimumWidth());
				moreTag.setCompoundDrawables(null, more, null, null);
				moreTag.setTextColor(getResources().getColor(
						ThemeUtil.getInstance().getColorResId(this,
								"bottombar_textcolor_selected")));

			}

		}
	}

	/**
	 * Returns the fragment now attached to content_frame, or null before the first switch.
	 */
	public Fragment getFragment() {
		return mContent;
	}

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, BBStoryMainActivity.class);
		// FLAG_ACTIVITY_CLEAR_TOP finishes any activities above an existing instance of this
		// screen in the task, so callers return to the main screen instead of stacking a new copy
		// on top.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	private void initBottom() {
		// Adds one view per main menu item to myLL, each with weight 1 so they share the bar
		// width. The text and the view both carry the item for onClick. Only the text of the first
		// item starts selected.
		List<JHMenuItem> items = MenuConfig.getInstance().getMainMenuItemList();
		if (items != null && items.size() > 0) {
			LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			boolean isFirst = true;
			for (JHMenuItem item : items) {
				View view = inflater.inflate(R.layout.view_mainitemx, null);
				TextView text = view.findViewById(R.id.but_title);
				text.setText(item.getName());
				text.setTag(item);
				view.setTag(item);
				ImageView image = view.findViewById(R.id.but_image);
				String itemId = item.getId();
				 try {
				 if (itemId.equals("home")) {
					 storyStoreTag = text;
				} else if (itemId.equals("me")) {
					myStoryTag = text;
					myStoryTag.setGravity(Gravity.CENTER);

				} else if (itemId.equals("more")) {
					moreTag = text;

				} else if (itemId.equals("play")) {
					 storyPlayerTag = text;
				} else if (itemId.equals("discover")) {
					discoverTag = text;
				} else if (itemId.equals("revelations")) {
					// revelations and square keep only their dot views, which resetData and the
					// message callbacks show or hide.
					contact = view.findViewById(R.id.homebutton_point);
				}
				 else if (itemId.equals("square")) {
						square =view.findViewById(R.id.homebutton_point); 
				}
				 }
				 catch (Exception e) {
				 }
				 // Icons for home, me and more are set by setSelectTag and initTabClickEffect;
				 // every other item gets its icon here.
				 if(!"home".equals(itemId)
							&&!"me".equals(itemId)
							&& !"more".equals(itemId)){
					// An icon such as "assets/icons/play.png" is loaded by the file name after the
					// last slash, "play.png"; other icon values are looked up as drawable resource
					// names in this package.
					if (item.getIcon().startsWith("assets/")) {
						Drawable drawable = MoreMenuView.formAssert(this,
								item.getIcon().substring(
										item.getIcon().lastIndexOf("/") + 1));
						if (null != drawable) {
							BitmapDrawable bd = (BitmapDrawable) drawable;
							if (bd != null) {
								Bitmap bm = bd.getBitmap();
								image.setImageBitmap(bm);
							}
						}
					} else {
						int resId = getResources().getIdentifier(
								item.getIcon(), "drawable", getPackageName());
						image.setImageResource(resId);
					}
				}

				if (isFirst) {
					text.setSelected(true);
					isFirst = false;
				}
				view.setOnClickListener(this);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
				myLL.addView(view, params);
			}
		}
	}

	private String getAdsWallUrl() {
		// A logged-in user gets SetMobile/Index with srcAppId, userId and sessionId; an anonymous
		// user gets the same path with srcAppId only. Both URLs end with the same changeOrg
		// parameter.
		String baseUrl = AddressConfig.getInstance().getAddress("BTPAddress");
		boolean isAnnon;
		if (ILoginService.getIntance().isUserLogin() == false) {
			isAnnon = true;
		} else {
			isAnnon = false;
		}
		String url = null;
		String appId = AppSystem.getInstance().getAppId();
		if (isAnnon == false) {
			String userId = ILoginService.getIntance().getLoginUserId();
			String sessionId = ContextDTO.getCurrentSessionId();
			url = baseUrl + "SetMobile/Index?" + "srcAppId=" + appId
					+ "&userId=" + userId + "&sessionId=" + sessionId
					+ "&changeOrg=00000000-0000-0000-0000-000000000000";
		} else {
			url = baseUrl + "SetMobile/Index?" + "srcAppId=" + appId
					+ "&changeOrg=00000000-0000-0000-0000-000000000000";
		}
		return url;

	}
	@SuppressWarnings("unused")
	private void startNewRedPaperView(Context context, String currentUserId)
	{
		// Asks ImplerControl for the "gold" component's IstartRedPaperView and starts it for the
		// given user; when the component returns no implementation, only a message is printed.
		IstartRedPaperView istartRedPaperView = (IstartRedPaperView)
				ImplerControl.getInstance().getImpl(
						"gold", "IstartRedPaperView", null);
		if (istartRedPaperView != null) {
			istartRedPaperView.startRedPaperView(context, currentUserId);
		} else {
			System.out
					.println("--GoldReflection.java istartRedPaperView error");
		}
	}
}
