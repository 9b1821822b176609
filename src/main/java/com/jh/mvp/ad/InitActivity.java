/*
 * Shows the launch screen and later opens the main screen, or opens the guide screen on first use.
 * onCreate starts network tasks that store the theme, start-page image URL, app background and ad
 * configuration for later use. It then builds the layout and loads a first-page ad. Each onResume
 * posts one delayed REFRESH_AD_TIME message whose handler opens BBStoryMainActivity. The flags
 * hasFinish and interruptClick, changed by back, destroy and ad clicks, decide whether that
 * message jumps, waits again or does nothing.
 */
package com.jh.mvp.ad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.RelativeLayout;

import com.jh.advertisement.manager.AdvertiseLoadManager;
import com.jh.advertisement.manager.AdvertiseOperateManager;
import com.jh.advertisement.manager.IAdvertiseLoadResult;
import com.jh.advertisement.util.AdvertisementUtils;
import com.jh.advertisement.view.AdsViewForIndieApp;
import com.jh.app.util.BaseActivityTask;
import com.jh.common.about.service.AppPackFaceStartImgDTO;
import com.jh.common.about.service.GetFaceTask;
import com.jh.common.app.application.AddressConfig;
import com.jh.common.app.application.AppSystem;
import com.jh.common.app.util.CommonUtils;
import com.jh.common.appmanager.AppManager;
import com.jh.common.bean.ContextDTO;
import com.jh.common.cache.FileCache;
import com.jh.common.download.DownloadListener;
import com.jh.common.download.DownloadService;
import com.jh.exception.JHException;
import com.jh.mvp.BBStoryApplication;
import com.jh.mvp.category.util.CategoryStyleManage;
import com.jh.mvp.common.activity.MVPBaseActivity;
import com.jh.mvp.common.net.BBStoryHttpResponseHandler;
import com.jh.mvp.common.net.BBStoryRestClient;
import com.jh.mvp.common.net.BasicResponse;
import com.jh.mvp.common.photoload.PhotoManager;
import com.jh.mvp.common.utils.CacheRefreshManager;
import com.jh.mvp.common.utils.NetworkUtils;
import com.jh.mvp.common.utils.PreferenceUtils;
import com.jh.mvp.main.activity.BBStoryMainActivity;
import com.jh.mvp.reflection.TcADRefectManager;
import com.jh.mvp.start.activity.GuideActivity;
import com.jh.mvp.start.net.GetAppBackgroundAPI;
import com.jh.net.JHHttpClient;
import com.jh.net.NetStatus;
import com.jh.tccomponentinterface.model.GDTRes;
import com.jh.tccomponentinterface.model.GDTResponse;
import com.jh.util.GsonUtil;
import com.jh.util.LogUtil;
import com.jh.utils.AdvertisetiseAnimationFactory;
import com.jinhe.publicAdvertisementInterface.bean.AdvertiseResponseDTO;
import com.jinhe.publicAdvertisementInterface.interfaces.AdsFisrtPageCallBackManager;
import com.jinhe.publicAdvertisementInterface.interfaces.AdvertiseShow;
import com.jinhe.publicAdvertisementInterface.interfaces.IAdsFisrtPageCallBack;
import com.jinher.commonlib.R;

import java.io.File;
import java.util.List;
import java.util.Objects;

public class InitActivity extends MVPBaseActivity {

	/**
	 * Code of the single timer message; handleMessage switches on it and onResume removes pending
	 * copies by it before posting a new one.
	 */
	public static final int REFRESH_AD_TIME = 0x111;

	/**
	 * Milliseconds of the slide-in animation of startpager_ll, passed to createTranslateAnimation.
	 */
	private int duration = 100; // 滚动图片时ImageView移动时间
	/**
	 * Delay in milliseconds before the timer message fires: 5000 on the first resume; onPause
	 * lowers it to 1000, so after coming back from another screen the jump happens about one
	 * second after resuming.
	 */
	private int startMainDelay = 5000; // 启动屏时间
	/**
	 * Set by onBackPressed and onDestroy; once true, the timer message and the ad animation
	 * callbacks return early, so no main screen opens after the user has left.
	 */
	private boolean hasFinish = false; // 是否已启动主ActivitState
	private boolean interruptClick = false; // 是否中断了startmain的处理
	private int time = 3; // 倒计时

	/**
	 * Default preferences holding the first-use flag and the "firstPg" start-image URL; assigned
	 * only after getAppPackFaceStartImg has queued its task, whose success writes through it.
	 */
	private SharedPreferences sp;

	private View firstPg;

	private RelativeLayout startpager_ll;

	private Animation animation;
	private AdsViewForIndieApp advertiseView;
	/**
	 * Filled by the first-page callback registered in onResume and passed to the browse and click
	 * calls; stays null until that callback runs.
	 */
	private AdvertiseResponseDTO advertisebean;

	private ViewGroup rootLayout;

	/**
	 * The "txad" preferences with StartAD, BannerAD and GDTAppId, written by getConfig and read by
	 * onCreate, so a fetched configuration takes effect on a later launch.
	 */
	protected SharedPreferences sharedPreferences;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_AD_TIME:
				// Drops the message once the activity was left by back or destroy.
				if (hasFinish) {
					return;
				}
				// interruptClick is set by an ad click and cleared in onResume, so while the user
				// is away on the ad target the jump is postponed by startMainDelay again.
				if (!interruptClick) {
					startMainAfterDelay();
				} else {
					handler.sendEmptyMessageDelayed(REFRESH_AD_TIME,
							startMainDelay);
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// These requests only start work; their results are stored for later and nothing below
		// waits for them.
		getAppPackFaceStartImg();
		getFirstPageBg();
		BBStoryApplication.getInst().getUserInfoFromServer();
		BBStoryApplication.getInst().getAllChargedCategoryIdList();
		BBStoryApplication.getInst().GetAllChargedStoryIdList();
		sp = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		// The flag defaults to true, so without a stored value the guide opens and this activity
		// finishes without building the launch screen or posting the timer.
		if (canShowGuide()) {
			startActivity(new Intent(this, GuideActivity.class));
			finish();
		} else {
			sharedPreferences = getSharedPreferences("txad", Context.MODE_PRIVATE);
			firstPg = View.inflate(getApplicationContext(), R.layout.activity_init, null);
			rootLayout = firstPg.findViewById(R.id.initactivityrootlayout);
			String startAd = sharedPreferences.getString("StartAD", "");
			// An empty StartAD means no splash ad; otherwise the splash ad is shown inside
			// rootLayout with the stored app id.
			if (TextUtils.isEmpty(startAd)) {
			} else {
				String adAppId = sharedPreferences.getString("GDTAppId", "");
				TcADRefectManager.splashAD(InitActivity.this, rootLayout,
						adAppId, startAd);
			}
			// The start image is applied to the inflated view before it becomes the content view.
			setDefaultADBackground(firstPg);
			setContentView(firstPg);
			initWindowBackground();
			// Must follow setContentView because initView looks its views up with findViewById.
			initView();
			CacheRefreshManager.getInstance().clearRefreshStatus();
			AppManager.setRootActivity(this);
			getConfig();
		}
	}

	/**
	 * 获取广点通配置信息
	 */
	private void getConfig() {
		// doTask sends a Req wrapping a Dto with the app id and parses a GDTResponse; any
		// exception, including an unparsable reply, is rethrown as JHException.
		BaseActivityTask activityTask = new BaseActivityTask(this, null) {
			private GDTResponse parseMessage;

			@Override
			public void doTask() throws JHException {
				try {
					JHHttpClient webClient = ContextDTO.getWebClient();
					Dto dto = new Dto();
					dto.setAppId(AppSystem.getInstance().getAppId());
					Req req = new Req();
					req.setDto(dto);
					String request = webClient
							.request(AddressConfig.getInstance().getAddress("Advertisement")
									+ "Jinher.AMP.ADM.SV.SDKManageSV.svc/GetGDTConfig",
									GsonUtil.format(req));
					parseMessage = GsonUtil.parseMessage(request, GDTResponse.class);
					if (parseMessage == null) {
						throw new JHException();
					}
				} catch (Exception e) {
					throw new JHException();
				}
			}

			@Override
			public void success() {
				if (parseMessage != null) {
					if (parseMessage.isIsSuccess()) {
						// Entries with key 0 are stored as StartAD and key 2 as BannerAD, other
						// keys are ignored, and an empty value is stored as "". Example: [{key
						// 0,"a"},{key 5,"b"}] sets StartAD to "a" and leaves BannerAD as it was.
						List<GDTRes> adPosConfig = parseMessage.getAdPosConfig();
						if (adPosConfig != null && adPosConfig.size() > 0) {
							for (GDTRes gdtRes : adPosConfig) {
								if (gdtRes.getKey() == 0) {
									String advalue = gdtRes.getValue();
									if (TextUtils.isEmpty(advalue)) {
										sharedPreferences.edit().putString("StartAD", "").commit();
									} else {
										sharedPreferences.edit().putString("StartAD", advalue).commit();
									}
								} else if (gdtRes.getKey() == 2) {
									String advalue = gdtRes.getValue();
									if (TextUtils.isEmpty(advalue)) {
										sharedPreferences.edit().putString("BannerAD", "").commit();
									} else {
										sharedPreferences.edit().putString("BannerAD", advalue).commit();
									}
								}
							}
							// The app id is written only when the list is non-empty.
							sharedPreferences.edit().putString("GDTAppId", parseMessage.getGDTAppId()).commit();
						}
					}
				}
			}

			@Override
			public void fail(String exception) {
			}

		};
		excuteTask(activityTask);
	}

	/**
	 * Request body carrying the app id for the ad configuration call.
	 */
	class Dto {
		String AppId;

		public String getAppId() {
			return AppId;
		}

		public void setAppId(String appId) {
			AppId = appId;
		}
	}

	class Req {

		Dto dto;

		public Dto getDto() {
			return dto;
		}

		public void setDto(Dto dto) {
			this.dto = dto;
		}

	}

	/**
	 * 启动MainActivity
	 */
	private void startMainActivity() {
		// Finishing here keeps back from the main screen from returning to the launch screen.
		BBStoryMainActivity.startActivity(InitActivity.this);
		finish();
	}

	/**
	 * 启动引导页
	 */
	private void startGuideActivity() {
		startActivity(new Intent(this, GuideActivity.class));
		finish();
	}

	@SuppressWarnings("deprecation")
	private void initWindowBackground() {
	}

	/**
	 * 存储启动屏背景
	 * 
	 * @param firstPgUrl
	 */
	private void putFirstPg(String firstPgUrl) {
		// Both branches store a string, so a null URL is saved as "".
		if (TextUtils.isEmpty(firstPgUrl)) {
			PreferenceUtils.putString(sp, "firstPg", "");
		} else {
			PreferenceUtils.putString(sp, "firstPg", firstPgUrl);
		}
	}

	/**
	 * 获取启动屏背景
	 */
	private String getADBackground() {
		return PreferenceUtils.getString(sp, "firstPg");
	}

	/**
	 * 加载默认的背景
	 * 
	 * @param view
	 */
	private void setDefaultADBackground(View view) {
		String url = getADBackground();
		if (TextUtils.isEmpty(url) || !url.trim().startsWith("http://")) {
			// 不做操作

		} else {

			PhotoManager.DefaultImageProvider defaultImageProvider = Objects
					.requireNonNull(PhotoManager.getInstance()).new DefaultImageProvider() {

				@Override
				public void applyDefaultImage(View imageView, PhotoManager.PhotoShapeType photoShapeType,
						boolean showClickEffect) {

					// The default image provider puts the guidbackground drawable on the view as
					// its background.
					imageView.setBackgroundResource(R.drawable.guidbackground);
				}
			};
			/** 启动屏配图 */
			PhotoManager.getInstance().loadPhoto(view, url,
					PhotoManager.PhotoShapeType.quadrate, defaultImageProvider, true, false);// 加载图片
		}
	}

	/**
	 * 得到默认的启动屏背景
	 */
	@SuppressWarnings("unused")
	private Bitmap getDefaultADBackbmp() {
		return null;
	}

	/**
	 * 首页广告位 IndieApp需求
	 */
	private void initView() {
		advertiseView = findViewById(R.id.advertiseview);
		startpager_ll = findViewById(R.id.startpager_ll);

		// Requests ad infos with the arguments 7 and 1 and uses only the first entry.
		AdvertiseLoadManager.loadAdvertiseInfos(this, 7, 1, new IAdvertiseLoadResult() {
			@Override
			public void success(List<AdvertiseResponseDTO> advertiseInfos) {
				if ((advertiseInfos != null) && (advertiseInfos.size() != 0)) {
					AdvertiseResponseDTO advertiseBean = advertiseInfos.get(0);
					// 广告图片URL
					String imageUrl = advertiseBean.getImageUrl();
					// A null, empty or literal "null" image URL ends here and no ad is shown.
					if ((imageUrl == null) || (imageUrl.length() <= 0) || imageUrl.equals("null")) {
						return;
					}

					FileCache fileCache = new FileCache();
					// The cache path comes from the image URL; a cached file is reported at once,
					// otherwise the image is downloaded first.
					String saveLocation = fileCache.getLocalFileAbsoluteName(imageUrl, FileCache.FileEnum.IMAGE);

					if (AdvertisementUtils.hasImageCache(saveLocation)) {
						AdsFisrtPageCallBackManager.getInstance().notifyFirstPageLoadSuccess(advertiseBean, saveLocation);
					} else {
						loadAdvertiseImage(InitActivity.this, advertiseBean, imageUrl, saveLocation);
					}
				}
			}

			// 请求广告失败
			@Override
			public void faild(String errMeg) {
			}
		});

		advertiseView.setAdvertiseShow(new AdvertiseShow() {
			@Override
			public void advertiseShowing(RelativeLayout rl, int type) {
				// When the ad is shown, startpager_ll slides from the right edge (x = window
				// width) to x = 0 over duration milliseconds.
				if (hasFinish) {
					return;
				}
				WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
				int windowWidth = wm.getDefaultDisplay().getWidth();
				startpager_ll.setVisibility(View.VISIBLE);
				animation = AdvertisetiseAnimationFactory.createTranslateAnimation(
						duration, Animation.ABSOLUTE, windowWidth, 0.0F, 0.0F, 0.0F);
				startpager_ll.startAnimation(animation);

				animation.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						if (hasFinish) {
							return;
						}
						// A browse is recorded only when the slide-in ends while the activity is
						// still active.
						AdvertiseOperateManager.getInstance().browseAdvertise(
								InitActivity.this,
								advertisebean, 7,
								null);
					}
				});
			}
		}, 0);

		advertiseView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting interruptClick keeps the handler from leaving this screen while the ad
				// target is open.
				AdvertiseOperateManager.getInstance().clickAdvertise(InitActivity.this, advertisebean, 7);
				interruptClick = true;
			}
		});

	}

	/**
	 * 是否是第一次使用该应用，若是则显示欢迎页面
	 */
	private boolean canShowGuide() {
		return sp.getBoolean("app_first_use", true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered on each resume; the callback stores the ad and fills advertiseView with the
		// local image file.
		AdsFisrtPageCallBackManager.getInstance().setCurrentActivity(new IAdsFisrtPageCallBack() {
			@Override
			public void loadAdsSuccess(AdvertiseResponseDTO advertisebean, String location) {
				InitActivity.this.advertisebean = advertisebean;
				advertiseView.FillDataByFirstPage(advertisebean, location);
			}

			@Override
			public void loadAdsFailed(String errMsg) {
			}
		});
		// Returning from an ad target clears the click pause, so the new timer message can open
		// the main screen.
		interruptClick = false;
		// Posted on every resume after the pending one is removed, so only one message opens the
		// main screen.
		handler.removeMessages(REFRESH_AD_TIME);
		handler.sendEmptyMessageDelayed(REFRESH_AD_TIME,startMainDelay);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Takes effect on the next onResume, which posts the timer message with this shorter
		// delay.
		startMainDelay = 1000;
	}

	@Override
	public void onBackPressed() {
		// Set before the default back handling so a pending timer message does nothing afterwards.
		hasFinish = true;
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		hasFinish = true;
		super.onDestroy();
	}

	private static void loadAdvertiseImage(final Context context, final AdvertiseResponseDTO advertiseBean,
			final String imageUrl, final String saveLocation) {
		// Without a network it returns without notifying, so no ad appears on this screen.
		if (!NetStatus.hasNet(context)) {
			LogUtil.println("没有网络，无法加载广告");
			return;
		}
		// Each call creates a new download queue built with the argument 5.
		DownloadService service = DownloadService.newDownLoadQueue(5);
		service.executeDownloadTask(imageUrl, saveLocation, new DownloadListener() {
			@Override
			public void success(String srcUrl, String saveLocation) {
				File newImage = new File(saveLocation);
				// The download counts as a success only if the file exists and is non-empty;
				// otherwise a failure is reported.
				if ((newImage != null) && newImage.exists() && (newImage.length() > 0)) {
					AdsFisrtPageCallBackManager.getInstance().notifyFirstPageLoadSuccess(advertiseBean,
							saveLocation);
				} else {
					AdsFisrtPageCallBackManager.getInstance().notifyFirstPageLoadFaild("广告图片下载失败");
				}
			}

			@Override
			public void failed(String paramString, Exception paramException) {
				AdsFisrtPageCallBackManager.getInstance().notifyFirstPageLoadFaild("广告图片下载过程中失败");
			}

			@Override
			public void setDownloadedSize(float downloadedSize) {
			}

			@Override
			public void setDownAllSize(float downLoadAllSize) {
			}
		});
	}

	/**
	 * 初始化启动切换换肤样式
	 */
	private void getAppPackFaceStartImg() {
		System.out.println("index----" + CommonUtils.getThemeIndex(this));
		// A stored theme index outside 1 to 4 is replaced by themeId from assets/appId.xml, or 2
		// when that value is not a number, and saved.
		if (CommonUtils.getThemeIndex(this) < 1
				|| CommonUtils.getThemeIndex(this) > 4) {

			int themeId = 2;
			try {
				themeId = Integer.parseInt(AppSystem.getInstance().readXMLFromAssets("appId.xml", "themeId"));
			} catch (NumberFormatException e) {
			}
			System.out.println("themeId:::" + themeId);
			CommonUtils.setThemeIndex(themeId);
			CommonUtils.saveThemeIndex(getApplicationContext(), themeId);

		}
		if (NetworkUtils.isNetworkAvaliable(this)) {
			// With a network, the face task stores the start-page URL used by the next launch and
			// applies the returned face style.
			excuteTask(new GetFaceTask() {
				@Override
				public void success(AppPackFaceStartImgDTO response) {
					String url = response.getStartPageUrl();
					// 保存返回的启动页图片
					putFirstPg(url);
					setFaceStyle(response.getFaceStyle());
				}
			});
		}
	}
	private void getFirstPageBg() {
		// With a network, fetches the app background URL and stores it in CategoryStyleManage when
		// the response status is true.
		if (NetworkUtils.isNetworkAvaliable(this)) {
			GetAppBackgroundAPI api = new GetAppBackgroundAPI();
			BBStoryHttpResponseHandler handler = new BBStoryHttpResponseHandler(api, new BasicResponse.APIFinishCallback() {
				@Override
				public void onRemoteApiFinish(
						BasicResponse response, String displayErrMessage) {
					if (response != null && response.getStatus()) {
						GetAppBackgroundAPI.GetAppBackgroundResponse resp = (GetAppBackgroundAPI.GetAppBackgroundResponse) response;
						String appBackgroundUrl = resp.getBackgroundUrl();
						CategoryStyleManage.getInstance().putAppLayoutStyle(appBackgroundUrl);
					}
				}
			});
			BBStoryRestClient.execute(api);
		}
	}

	/**
	 * 设置本地换肤风格
	 * 
	 * @param faceStyle
	 *            风格样式
	 */
	protected void setFaceStyle(short faceStyle) {
		// Only styles 1 to 4 are applied and saved; other values leave the current theme.
		if (faceStyle >= 1 && faceStyle <= 4) {
			CommonUtils.setThemeIndex(faceStyle);
			CommonUtils.saveThemeIndex(getApplicationContext(), faceStyle);
		}

	}
	
	/**
	 * 延时跳转到首页
	 */
	private void startMainAfterDelay() {
		// The wait is supplied by the handler message that calls this method, not by this method.
		startMainActivity();
	}
}
