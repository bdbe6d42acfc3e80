/*
 * A static front end that a game's activities call to run banner ads, full-screen game ads, exit
 * dialogs, sharing and the analytics lifecycle. For banners, adRequestBanner lays a window-sized
 * overlay over the activity's decor view and puts a positioned container, adView, inside it.
 * adViewBanner then fills that container with one network's banner, or defalutBanner rotates
 * through Constant.bannerList. For game ads, cacheGameAd or defualtGameAd prepares one network and
 * records its name in gameAdAction; showGameAd later shows whatever that field names, falling back
 * to a locally cached image ad. All state lives in static fields shared across calls and threads,
 * and initServerParams writes the server-tuned settings into Constant. Call onCreate first so
 * SDKActivity is set, and call adRequestBanner before the banner methods that use adView without a
 * null check.
 */
package com.evnetia.star;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.appflood.AppFlood;
import com.chartboost.sdk.Chartboost;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.InterstitialAd;
import com.inmobi.commons.InMobi;
import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMInterstitial;
import com.kpotndlmsa.luffcvtpze168052.AdCallbackListener;
import com.kpotndlmsa.luffcvtpze168052.AdView;
import com.kpotndlmsa.luffcvtpze168052.AirPlay;
import com.evnetia.star.ads.AdBannerType;
import com.evnetia.star.ads.AdTimeoutListener;
import com.evnetia.star.ads.LinearBannerView;
import com.evnetia.star.ads.RelativeBannerView;
import com.evnetia.star.model.AdEntry;
import com.evnetia.star.moreexchange.MoreGamesActivity;
import com.evnetia.star.moreexchange.cache.ImageCache;
import com.evnetia.star.moreexchange.data.AppData;
import com.evnetia.star.share.ShareHelper;
import com.evnetia.star.share.ShareType;
import com.evnetia.star.ui.MoreClickListener;
import com.evnetia.star.ui.OnCancelListener;
import com.evnetia.star.ui.OnExitListener;
import com.evnetia.star.util.ConfigParser;
import com.evnetia.star.util.NetworkUtil;
import com.evnetia.star.util.ResourceHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * Every member is static, so one process-wide set of views, ad objects, counters and flags is
 * shared by every activity that calls in; replacing a field here replaces it for all callers.
 */
@SuppressLint({ "SimpleDateFormat", "UseValueOf" })
public class SDK {
	private static String TAG = "GAMESDK";
	// Written to the log once per onCreate(Activity) call under TAG.
	private static final String VERSION = "SDK:3.6.1";
	// Turns a date into six digits, two each for year, month and day. Strings in this shape
	// compare in calendar order within one century, which is what the expiry checks against
	// Constant.splash_expire_date rely on.
	private static DateFormat format = new SimpleDateFormat("yyMMdd");

	static RelativeBannerView banner_MV = null;// Banner広告
	static LinearBannerView bannericon_MV = null;// Banner文字広告
	static RelativeBannerView banner_PUASE = null;// 停止時Banner広告
	static LinearBannerView bannericon_PUASE = null;// 停止時Banner文字広告

	public static com.google.ads.AdView banner_AM = null;// Admob Banner広告
	// The wrapper that bannerView_AP adds to adView around bannerView_AP, so hideOtherBanner and
	// showOtherBanner toggle the wrapper rather than the inner view.
	public static RelativeLayout banner_AP = null;// Airpush Banner広告
	private static AdView bannerView_AP = null;// Airpush Banner広告
	public static IMBanner banner_IM = null;// Inmobi Banner広告

	// bannerView_AP sets this to false each time it builds a new view, just before it starts the
	// timed check in sureAP.
	static boolean hasSureAP = false;// AirpushのBanner広告をリロードするかフラグ
	// Set by onCreate(Activity), and by the three-argument onCreate only when onlyShowSelf is
	// true; defalutBanner, bannerView_AP and onlyShowSelf take their context from it rather than
	// from a parameter.
	public static Activity SDKActivity;
	// A window-filling layout added to the decor view; it exists only so adView can be positioned
	// by layout rules.
	public static RelativeLayout adLayout;
	// The positioned container for the current banner. Each bannerView_* method empties it before
	// creating its own banner, and onDestroy empties it at the end.
	public static RelativeLayout adView;
	// Rebuilt on every adRequestBanner or onlyShowSelf call from the chosen AdBannerType.
	public static RelativeLayout.LayoutParams adViewParams;

	// When false, adViewBanner shows nothing on a 240x320 screen in either orientation.
	public static boolean isSmallScreenShowAd;
	// gamePause and gameAgain do nothing here except post message codes to this handler.
	static Handler handler = new SdkMessageHandler();// イベントを聞くハンドラー
	// Index of the next entry in Constant.bannerList. It wraps to 0 once it reaches the list size.
	static int defalutBanner = 0;// デフォルトのBannerカウンター

	// True while a delayed Airpush banner start is pending. defalutBanner returns early while it
	// is set, and bannerView_AM, bannerView_IM, bannerView_MV, bannerView_MVICON and onDestroy all
	// clear it.
	static boolean isAirpushThread = false;

	// Of these message codes, this file itself posts only HANDLER_PAUSEGAME, HANDLER_AGAINGAME and
	// HANDLER_defaultGameAD.
	static final int HANDLER_AGAINGAME = 102;// 再開監聴ハンドラー
	static final int HANDLER_onlyShowSelf = 100;// mybannerだけ
	// 表示するオン
	static final int HANDLER_PAUSEGAME = 101;// 停止監聴ハンドラー
	static final int HANDLER_GAMEADAM = 103;// Admobゲーム広告
	static final int HANDLER_cache = 104;// キャッシュ広告
	static final int HANDLER_defaultGameAD = 105;// ゲーム広告完全に通知
	static final int HANDLER_defaultBanner = 106;// デフォルトBanner広告
	static final int HANDLER_adRequestBanner = 107;// Banner広告リクエスト
	static final int HANDLER_Ap = 108;// Airpush Banner廣告リロード

	// gamePauseView sets it and gameAgainView clears it. bannerView_AP skips its work when it is
	// set together with isAirpushThread.
	private static boolean isPause = false;// 停止実行チェック

	// Kept across dialogs, so each exitBanner call moves two places further through the app list.
	private static int startIndex = 0;// 終了ダイアログで表示するアプリの位置

	static InterstitialAd gameAd_AM = null;// Admobゲーム広告
	private static IMInterstitial gameAd_IM = null;// Inmobiゲーム広告
	private static AirPlay gameAd_AP = null;// Airpushゲーム広告
	// Means AppFlood was initialized through initGameAd_AF, not that an ad is ready.
	// onCreate(Activity) resets it to false, and onDestroy calls AppFlood.destroy only while it is
	// true.
	private static boolean gameAd_AF = false;// AppFloodゲーム広告
	// Set when initGameAd_CB has started a Chartboost session; onCreate(Activity) resets it to
	// false.
	private static boolean gameAd_CB = false;// Chartboostゲーム広告
	static boolean hasCacheAP = false;// AirpushゲーミングBannerをリロードするかフラグ
	static boolean hasCacheAF = false;// AppFloodゲーミングBannerをリロードするかフラグ
	// One of "admob", "airpush", "inmobi", "chartboost", "appflood" or "self", or null when no
	// network has been picked yet; showGameAd does nothing while it is null.
	static String gameAdAction = null;// キャッシュ済みのゲーム広告名前
	// Index of the next entry in Constant.gameAdList. Once it reaches the list size it wraps to 0
	// and selects "self".
	static int defualtGameAd = 0;// デフォルトのゲーム広告

	// Shares plain text with no score or level attached, using ShareType.Empty.
	public static void shareGame(Activity activity, String text) {
		ShareHelper.share(activity, null, null, ShareType.Empty, text);
	}

	// Same as shareGame but passes the score with ShareType.Score.
	public static void shareScore(Activity activity, String score, String text) {
		ShareHelper.share(activity, score, null, ShareType.Score, text);
	}

	// Passes both score and level with ShareType.ScoreMode.
	public static void shareScoreInLevel(Activity activity, String score,
			String level, String text) {
		ShareHelper.share(activity, score, level, ShareType.ScoreMode, text);
	}

	/**
	 * 初期化
	 * 
	 * @param activity
	 */
	public static void init(Activity activity) {
		// Nothing happens unless the application names a push class in pushClassName, so apps
		// without one skip this whole method.
		GameApplication app = (GameApplication) activity.getApplication();
		if (!TextUtils.isEmpty(app.pushClassName) == true) {
			// An unknown install time (0 or less), or one still inside Constant.ad_delay
			// milliseconds, stops here before any preference is read or written.
			long installTime = app.getConfig().getInstallTime();
			long curTime = System.currentTimeMillis();
			if (installTime <= 0L) {
				return;
			}
			if ((curTime - installTime) <= Constant.ad_delay) {
				return;
			}

			try {
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(app);

				SharedPreferences myPrefs = app.getSharedPreferences(
						"firstTime", Context.MODE_PRIVATE);
				// A policy of zero or less turns the push prompt off for good. Because it is
				// committed before the branch below reads "showDialog", the else-if branch is
				// already skipped on this same call.
				if (Constant.push_policy_airpush <= 0) {
					SharedPreferences.Editor editor = myPrefs.edit();
					editor.putBoolean("showDialog", false);
					editor.commit();
				}

				// 86400000 is the number of milliseconds in a day, so a push_keep_ap of 3 allows
				// 259,200,000 ms; once an install is older than that, "showDialog" is switched off
				// permanently.
				if (installTime > 0L
						&& (curTime - installTime) > (86400000 * Constant.push_keep_ap)) {
					SharedPreferences.Editor editor = myPrefs.edit();
					editor.putBoolean("showDialog", false);
					editor.commit();
				} else if (Constant.push_count_airpush > 0
						&& myPrefs.getBoolean("showDialog", true) == true) {
					// The attempt counter lives in the default preferences, not in "firstTime".
					// With a policy of 2, push is started on the first two qualifying launches; on
					// the third, count equals 2 and "showDialog" is turned off instead.
					int count = prefs.getInt("airpushExecuteCount", 0);
					if (count < Constant.push_policy_airpush) {
						// The counter only moves when startPush returns true, so a failed
						// reflective start is retried on the next launch.
						if (startPush(activity) == true) {
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("airpushExecuteCount", ++count);
							editor.commit();
						}
					} else {
						SharedPreferences.Editor editor = myPrefs.edit();
						editor.putBoolean("showDialog", false);
						editor.commit();
					}
				}
			} catch (Exception e) {
				// Any preference or push failure is only printed, so init never throws to the
				// caller.
				e.printStackTrace();
			}
		}

	}

	/**
	 * pushを開始
	 * 
	 * @param activity
	 */
	private static boolean startPush(Activity activity) {
		// Returns true only when the class loads, is built with the application context, and both
		// methods run without throwing. Any missing constructor or method lands in the catch and
		// gives false.
		boolean isStart;

		try {
			// The class is looked up by the name stored on GameApplication, so it must have a
			// constructor taking exactly one Context.
			Class<?> clazz = Class.forName(((GameApplication) activity
					.getApplication()).pushClassName);
			Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
			Object obj = constructor.newInstance(activity
					.getApplicationContext());
			Method method = obj.getClass().getDeclaredMethod(
					"startPushNotification", boolean.class);
			// The boxed Boolean matches the primitive boolean parameter through reflection; this
			// is why the class suppresses "UseValueOf".
			method.invoke(obj, new Boolean(false));
			method = obj.getClass().getDeclaredMethod("startIconAd");
			method.invoke(obj);

			isStart = true;
		} catch (Exception e) {
			e.printStackTrace();
			isStart = false;
		}

		return isStart;
	}

	/**
	 * Activiryのonpause()メソッドを呼び出す
	 * 
	 * @param activity
	 */
	public static void onPause(Activity activity) {
		// Forwards only to the analytics agent; ad views are not touched here.
		MobclickAgent.onPause(activity);
	}

	/**
	 * Activiryのonresume()メソッドを呼び出す
	 * 
	 * @param activity
	 */
	public static void onResume(Activity activity) {
		MobclickAgent.onResume(activity);
	}

	/**
	 * ゲーム停止したいときに呼び出す
	 */
	public static void gamePause() {
		// Only posts the code; the view changes for a pause are made in gamePauseView.
		handler.sendEmptyMessage(HANDLER_PAUSEGAME);
	}

	/**
	 * Banner広告を見せる
	 */
	static void gamePauseView(Activity activity) {

		// With Constant.myBanner_switch off, nothing changes, including isPause.
		if (Constant.myBanner_switch) {
			// Each removal sits in its own try so that a null adView, before adRequestBanner has
			// run, or a banner that was never added, does not stop the rest of the method.
			try {
				adView.removeView(banner_PUASE);
			} catch (Exception e1) {
			}
			try {
				adView.removeView(bannericon_PUASE);
			} catch (Exception e) {
			}

			// Network banners are hidden before the pause banner is created, so only the pause
			// banner stays visible.
			hideOtherBanner();
			isPause = true;

			// Zero remainder holds for about half of all ints, negative ones included, so each
			// banner style is picked roughly half the time.
			if (new Random().nextInt() % 2 == 0) {// mybannerをBanner

				banner_PUASE = new RelativeBannerView(activity);
				banner_PUASE.setAdListener(new BannerPauseCallback());
				banner_PUASE.show(activity);

			} else {// mybannerを読み込む

				bannericon_PUASE = new LinearBannerView(activity);
				bannericon_PUASE
						.setAdListener(new BannerPauseLoadCallback(activity));
				bannericon_PUASE.show(activity);
			}
		}
	}

	/**
	 * ゲームを続けたいときに呼び出す
	 */
	public static void gameAgain() {
		handler.sendEmptyMessage(HANDLER_AGAINGAME);
	}

	/**
	 * 再開
	 */
	static void gameAgainView() {
		// Clears the pause flag before removing the pause banners and making the network banners
		// visible again.
		isPause = false;
		try {
			adView.removeView(banner_PUASE);
		} catch (Exception e1) {
		}
		try {
			adView.removeView(bannericon_PUASE);
		} catch (Exception e) {
		}
		showOtherBanner();
	}

	/**
	 * Banner広告を設置する
	 */
	public static void adRequestBanner(Activity activity, AdBannerType type,
			boolean isSmallScreenShowAd) {
		// Stored statically for adViewBanner, which reads it later when deciding on small screens.
		SDK.isSmallScreenShowAd = isSmallScreenShowAd;
		// A new overlay is created and added on every call; earlier overlays are not removed here.
		adLayout = new RelativeLayout(activity);
		adViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		// Each AdBannerType maps to one vertical rule and one horizontal rule. For example,
		// RIGHT_TOP gives ALIGN_PARENT_TOP plus ALIGN_PARENT_RIGHT.
		if (type == AdBannerType.CENTER_BOTTOM) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (type == AdBannerType.CENTER_TOP) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (type == AdBannerType.LEFT_BOTTOM) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (type == AdBannerType.LEFT_TOP) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (type == AdBannerType.RIGHT_BOTTOM) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (type == AdBannerType.RIGHT_TOP) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {// デフォルトはbottom_center
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		adView = new RelativeLayout(activity);
		adLayout.addView(adView, adViewParams);
		// The overlay fills the whole window so that the rules on adViewParams are relative to the
		// screen edges.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// 添付layout
		((ViewGroup) activity.getWindow().getDecorView()).addView(adLayout,
				params);

		// The banner request runs on a new thread; this method returns as soon as the layout is
		// attached.
		new Thread(new DelayedBannerRequestRunnable()).start();
	}

	/**
	 * mybannerを見せる
	 */
	static void onlyShowSelf() {
		// Builds the same overlay as adRequestBanner, but uses SDKActivity and the onlyShowType
		// stored by the three-argument onCreate.
		adLayout = new RelativeLayout(SDKActivity);
		adViewParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);

		if (onlyShowType == AdBannerType.CENTER_BOTTOM) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (onlyShowType == AdBannerType.CENTER_TOP) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		} else if (onlyShowType == AdBannerType.LEFT_BOTTOM) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (onlyShowType == AdBannerType.LEFT_TOP) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		} else if (onlyShowType == AdBannerType.RIGHT_BOTTOM) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else if (onlyShowType == AdBannerType.RIGHT_TOP) {
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		} else {// デフォルトはbottom_center
			adViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			adViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		}
		adView = new RelativeLayout(SDKActivity);
		adLayout.addView(adView, adViewParams);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// 添付layout
		((ViewGroup) SDKActivity.getWindow().getDecorView()).addView(adLayout,
				params);

		try {
			adView.removeAllViews();
		} catch (Exception e) {
		}

		// As in gamePauseView, a coin flip chooses between the two in-house banner styles.
		if (new Random().nextInt() % 2 == 0) {// mybannerをBanner

			banner_PUASE = new RelativeBannerView(SDKActivity);
			banner_PUASE.setAdListener(new BannerPauseCallback());
			banner_PUASE.show(SDKActivity);

		} else {// mybannerを読み込む

			bannericon_PUASE = new LinearBannerView(SDKActivity);
			// The icon style gets a BannerIconLoader here, unlike gamePauseView, which uses
			// BannerPauseLoadCallback for the same view type.
			bannericon_PUASE.setAdListener(new BannerIconLoader());
			bannericon_PUASE.show(SDKActivity);
		}

	}

	// Written only by the three-argument onCreate, for use by onlyShowSelf.
	private static AdBannerType onlyShowType;

	// When onlyShowSelf is false, this overload does nothing at all; it neither sets SDKActivity
	// nor starts any ad work.
	public static void onCreate(Activity activity, boolean onlyShowSelf,
			AdBannerType onlyShowType) {
		if (onlyShowSelf) {//mybannerだけを表示する
			SDKActivity = activity;
			SDK.onlyShowType = onlyShowType;
			new Thread(new DelayedOnlyShowSelfRunnable()).start();
		}
	}

	/**
	 * 環境を作る
	 * 
	 * @param activity
	 */
	public static void onCreate(Activity activity) {
		// Must run before the banner rotation and Airpush paths, which read SDKActivity instead of
		// taking an activity.
		SDKActivity = activity;
		Log.i(TAG, VERSION);
		// One minute in milliseconds is the gap after which the analytics agent treats a return as
		// a new session.
		MobclickAgent.setSessionContinueMillis(DateUtils.MINUTE_IN_MILLIS);
		MobclickAgent.updateOnlineConfig(activity);
		// Both flags go back to false, so the next game-ad attempt runs the Chartboost or AppFlood
		// init again instead of reusing earlier state.
		gameAd_AF = false;
		gameAd_CB = false;
		// 遅れゲーム広告をリロードする
		new Thread(new DelayedGameAdCacheRunnable()).start();
	}

	/**
	 * サーバーの設定パラメータを読み込む
	 * 
	 * @param activity
	 */
	public static synchronized void initServerParams(Activity activity) {
		// Reads three online-config groups, "ad_ctrl", "ad_ids" and "op_ctrl". A missing or empty
		// group leaves every related Constant value as it was. Because the method is static
		// synchronized, it never runs at the same time as cacheGameAd.
		Map<String, String> ctrlParams = ConfigParser.parse(MobclickAgent.getConfigParams(
				activity, "ad_ctrl"));
		if (ctrlParams != null && ctrlParams.size() > 0) {
			if (ctrlParams.get("tag") != null) {
				// Splits on commas after trimming, so "a,b" becomes the two tags "a" and "b".
				Constant.TAG = TextUtils.split(
						ctrlParams.get("tag").trim(), ",");
			}
			if (ctrlParams.get("ad_delay") != null) {
				String delay = ctrlParams.get("ad_delay");
				try {
					// The server sends seconds. For example, "30" becomes 30000 ms; a non-number
					// is printed and the old delay is kept.
					Constant.ad_delay = Integer.parseInt(delay) * 1000;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (ctrlParams.get("banner_alpha") != null) {
				String alpha = ctrlParams.get("banner_alpha");
				try {
					// A value that is not a float is ignored without logging, and the previous
					// alpha stays.
					Constant.banner_alpha = Float.parseFloat(alpha);
				} catch (Exception e) {
				}
			}
		}

		Map<String, String> idParams = ConfigParser.parse(MobclickAgent.getConfigParams(
				activity, "ad_ids"));
		if (idParams != null && idParams.size() > 0) {
			// Each ID is replaced only when the server sends a non-empty value, so built-in
			// defaults survive a partial config.
			if (!TextUtils.isEmpty(idParams.get("admob"))) {
				Constant.ID_ADMOB = idParams.get("admob");
			}
			if (!TextUtils.isEmpty(idParams.get("admob_full"))) {
				Constant.ID_ADMOB_FULLSCREEN = idParams
						.get("admob_full");
			}
			if (!TextUtils.isEmpty(idParams.get("inmobi"))) {
				Constant.ID_INMOBI = idParams.get("inmobi");
			}
			if (!TextUtils.isEmpty(idParams.get("inmobi_full"))) {
				Constant.ID_INMOBI_FULLSCREEN = idParams
						.get("inmobi_full");
			}
			if (!TextUtils.isEmpty(idParams.get("appflood"))) {
				// Split on commas; initGameAd_AF ignores the result unless it has at least two
				// parts.
				Constant.ID_APPFLOOD = idParams.get("appflood")
						.split(",");
			}
			if (!TextUtils.isEmpty(idParams.get("chartboost"))) {
				// Likewise, initGameAd_CB needs at least two comma-separated parts.
				Constant.ID_CHARTBOST = idParams.get("chartboost")
						.split(",");
			}
		}

		Map<String, String> opParams = ConfigParser.parse(MobclickAgent.getConfigParams(
				activity, "op_ctrl"));
		if (opParams != null && opParams.size() > 0) {
			if (!TextUtils.isEmpty(opParams.get("mybanner"))) {
				// "0" turns in-house banners off, "2" turns them on without animation, and any
				// other non-empty value turns them on with animation.
				if (opParams.get("mybanner").equalsIgnoreCase("0")) {
					Constant.myBanner_switch = false;
				} else if (opParams.get("mybanner")
						.equalsIgnoreCase("2")) {
					Constant.myBanner_switch = true;
					Constant.myBanner_anim = false;
				} else {
					Constant.myBanner_switch = true;
					Constant.myBanner_anim = true;
				}
			}
			if (!TextUtils.isEmpty(opParams.get("exit"))) {
				// "0" disables the exit promotion, "2" enables it and forces the full-screen exit
				// dialog on portrait, and any other value enables it with the random choice in
				// exit.
				if (opParams.get("exit").equalsIgnoreCase("0")) {
					Constant.isExitOnlySplash = false;
					Constant.exit_switch = false;
				} else if (opParams.get("exit")
						.equalsIgnoreCase("2")) {
					Constant.isExitOnlySplash = true;
					Constant.exit_switch = true;
				} else {
					Constant.isExitOnlySplash = false;
					Constant.exit_switch = true;
				}
			}
		}
	}

	// Clears the Airpush pending flag first so defalutBanner no longer bails out on it. Each step
	// is wrapped on its own so one failure does not skip the rest.
	public static void onDestroy(Activity activity) {
		isAirpushThread = false;
		try {
			if (banner_AM != null) {
				// Only the AdMob banner is given an explicit destroy call; the other banner
				// references are simply dropped.
				banner_AM.destroy();
				banner_AM = null;
			}
		} catch (Exception e) {
		}
		try {
			if (bannerView_AP != null) {
				bannerView_AP = null;
			}
		} catch (Exception e) {
		}
		try {
			if (gameAd_AF) {
				AppFlood.destroy();
			}
		} catch (Exception e) {
		}
		try {
			if (banner_IM != null) {
				banner_IM = null;
			}
		} catch (Exception e) {
		}
		try {
			if (banner_MV != null) {
				banner_MV = null;
			}
		} catch (Exception e) {
		}
		try {
			if (bannericon_MV != null) {
				bannericon_MV = null;
			}
		} catch (Exception e) {
		}

		try {
			if (banner_PUASE != null) {
				banner_PUASE = null;
			}
		} catch (Exception e) {
		}
		try {
			if (bannericon_PUASE != null) {
				bannericon_PUASE = null;
			}
		} catch (Exception e) {
		}
		try {
			// adView is null if no banner layout was ever set up; the catch absorbs that case.
			adView.removeAllViews();
		} catch (Exception e) {
		}
		// Clearing this lets a later adViewBanner call show a banner again.
		Constant.isShowing_banner = false;
	}

	/**
	 * 広告を見せる
	 */
	public static void showFullScreen(Activity activity) {
		// Blocks the calling thread for up to one second waiting for Constant.isLoadComplete, and
		// then carries on either way.
		waitForLoadComplete(1000);
		try {
			// Nothing is shown when Constant.laucher_switch is off or CoreService.isSplash rejects
			// Constant.laucher_action.
			BaseApplication app = (BaseApplication) activity.getApplication();
			// 全面広告を表示する
			if (!Constant.laucher_switch
					|| !CoreService.isSplash(Constant.laucher_action)) {
				return;
			}

			// The application picks which in-house full-screen item to show; null means none is
			// available.
			AdItem item = app.pickFullScreenItem();
			if (item == null) {
				return;
			}

			// Today's yyMMdd string is compared to the expiry string; once today sorts after it,
			// the ad is no longer shown. An empty or null expiry means no limit.
			String curDate = format.format(new Date());
			if (Constant.splash_expire_date != null
					&& !"".equals(Constant.splash_expire_date)
					&& (curDate.compareTo(Constant.splash_expire_date) > 0)) {
				return;
			}

			if (item.actionUrl != null
					&& item.actionUrl.startsWith("market://details?id=")) {
				String packageName = item.actionUrl
						.substring("market://details?id=".length());
				try {
					activity.getPackageManager().getInstallerPackageName(
							packageName);
					// インストール済みなら表示しない
					return;
				} catch (IllegalArgumentException e) {
				}
			}

			String imagePath = null;
			if (item.imageUrl != null) {
				imagePath = GameApplication.cachePath + File.separator + "img-"
						+ item.imageUrl.hashCode();
				int index = item.imageUrl.lastIndexOf('/');
				if (index > 0) {
					String fileName = item.imageUrl.substring(++index);
					imagePath = GameApplication.cachePath + File.separator + "img-"
							+ fileName.hashCode();
				}
			}

			if (TextUtils.isEmpty(imagePath)) {
				return;
			}

			// ゲーム広告キャッシュ済みにチェックする
			if (new File(imagePath).exists()) {
				// The image path, touch bounds, action link and duration are handed to
				// ImageActivity as extras; nothing is shown unless the image file already exists
				// in the cache.
				Intent intent = new Intent();
				intent.setClass(activity, ImageActivity.class);
				intent.putExtra("name", imagePath);
				intent.putExtra("ok", item.okBounds);
				intent.putExtra("close", item.closeBounds);
				intent.putExtra("action", item.actionUrl);
				intent.putExtra("duration", item.duration);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	// Opens the more-games screen only when at least one listed app is not yet installed.
	public static void startMoreActivity(Activity activity) {
		try {
			GameApplication appState = ((GameApplication) activity
					.getApplicationContext());
			List<AppData> list = new ArrayList<AppData>();
			list.addAll(appState.getAppList());
			// getPackageInfo succeeds only for installed packages. Each hit is removed, and i is
			// stepped back so the element that shifts into slot i is checked too.
			for (int i = 0; i < list.size(); i++) {
				try {
					activity.getPackageManager().getPackageInfo(
							list.get(i).pname, 0);
					list.remove(i);// インストール済みのアプリを除く
					i--;
				} catch (Exception e) {
				}
			}
			if (list == null || list.size() == 0) {
				return;
			}
			Intent intent = new Intent(activity, MoreGamesActivity.class);
			activity.startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
		}
	}

	/**
	 * デフォルトのBanner広告を見せる
	 */
	static void defalutBanner() {
		// Does nothing without a banner list or a network connection.
		if (Constant.bannerList != null
				&& Constant.bannerList.size() != 0) {
			// ネットワークある
			if (NetworkUtil.isNetworkAvailable(SDKActivity)) {
				// While a delayed Airpush start is pending, the rotation pauses so it does not
				// replace that banner.
				if (isAirpushThread) {
					return;
				}
				// With three entries, calls one to three use entries 0, 1 and 2. The fourth call
				// resets the index and shows AdMob instead, and the fifth uses entry 0 again.
				if (defalutBanner >= Constant.bannerList.size()) {
					defalutBanner = 0;
					bannerView_AM(SDKActivity);
				} else {
					String network = Constant.bannerList.get(defalutBanner).network;
					defalutBanner++;
					// Network names match without regard to case; an unknown name only moves the
					// index on and shows nothing.
					if (network.equalsIgnoreCase("admob")) {
						bannerView_AM(SDKActivity);
					} else if (network.equalsIgnoreCase("airpush")) {
						bannerView_AP(SDKActivity);
					} else if (network.equalsIgnoreCase("inmobi")) {
						bannerView_IM(SDKActivity);
					} else if (network.equalsIgnoreCase("self")) {

						if (new Random().nextInt() % 2 == 0) {// mybannerをBanner

							bannerView_MV(SDKActivity);

						} else {// mybannerを読み込む

							bannerView_MVICON(SDKActivity);
						}
					}
				}
			}
		}
	}

	/**
	 * デフォルトのゲーム広告を順番にキャッシュする
	 * 
	 * @param activity
	 */
	static void defualtGameAd(Activity activity) {
		// Rotation matches defalutBanner: after the last entry, one call selects "self" and resets
		// the index. Each branch sets gameAdAction before loading, so showGameAd sees the network
		// even while the load is still under way.
		if (Constant.gameAdList != null && Constant.gameAdList.size() != 0) {
			if (defualtGameAd >= Constant.gameAdList.size()) {
				defualtGameAd = 0;
				gameAdAction = "self";
			} else {
				String network = Constant.gameAdList.get(defualtGameAd).network;
				defualtGameAd++;
				if (network.equalsIgnoreCase("admob")) {
					gameAdAction = "admob";
					if (gameAd_AM != null) {
						gameAd_AM.loadAd(new AdRequest());
					} else {
						initGameAd_AM(activity);
					}
				} else if (network.equalsIgnoreCase("airpush")) {
					gameAdAction = "airpush";
					if (gameAd_AP != null) {
						// Airpush gets 3000 ms and AppFlood 2000 ms before the fallback callback
						// is due.
						cacheGameAdAP(new NextGameAdCallback(), 3000);
					} else {
						initGameAd_AP(activity);
					}
				} else if (network.equalsIgnoreCase("inmobi")) {
					gameAdAction = "inmobi";
					if (gameAd_IM != null) {
						gameAd_IM.loadInterstitial();
					} else {
						initGameAd_IM(activity);
					}
				} else if (network.equalsIgnoreCase("chartboost")) {
					gameAdAction = "chartboost";
					if (gameAd_CB) {
						// run() is called directly, so the Chartboost caching runs on the current
						// thread rather than a new one.
						new ChartboostCacheRunnable().run();
					} else {
						initGameAd_CB(activity);
					}
				} else if (network.equalsIgnoreCase("appflood")) {
					gameAdAction = "appflood";
					if (gameAd_AF) {
						cacheGameAdAF(new NextGameAdCallback(), 2000);
					} else {
						initGameAd_AF(activity);
					}
				} else {
					// For a name that is not recognised, nothing is loaded; the handler is told
					// through HANDLER_defaultGameAD instead.
					handler.sendEmptyMessage(HANDLER_defaultGameAD);
				}
			}
		}
	}

	/**
	 * 隠されて玉Banner
	 */
	public static void hideBanner() {
		// Hides the whole container, so whichever banner is inside it disappears at once.
		if (adView != null) {
			adView.setVisibility(View.GONE);
		}
	}

	/**
	 * Banner広告を表示する
	 */
	public static void showBanner() {
		if (adView != null) {
			adView.setVisibility(View.VISIBLE);
		}
		// Besides unhiding the container, this also runs gameAgainView, which removes any pause
		// banner and clears isPause.
		gameAgainView();
	}

	/**
	 * 以外Banner広告を隠される
	 */
	static void hideOtherBanner() {
		// Pause banners are not touched here; gameAgainView removes them.
		if (banner_AM != null) {
			banner_AM.setVisibility(View.GONE);
		}
		if (banner_AP != null) {
			banner_AP.setVisibility(View.GONE);
		}
		if (banner_IM != null) {
			banner_IM.setVisibility(View.GONE);
		}
		if (banner_MV != null) {
			banner_MV.setVisibility(View.GONE);
		}
		if (bannericon_MV != null) {
			bannericon_MV.setVisibility(View.GONE);
		}
	}

	/**
	 * 他のBanner広告を見せる
	 */
	private static void showOtherBanner() {
		if (banner_AM != null) {
			banner_AM.setVisibility(View.VISIBLE);
		}
		if (banner_AP != null) {
			banner_AP.setVisibility(View.VISIBLE);
		}
		if (banner_IM != null) {
			banner_IM.setVisibility(View.VISIBLE);
		}
		if (banner_MV != null) {
			banner_MV.setVisibility(View.VISIBLE);
		}
		if (bannericon_MV != null) {
			bannericon_MV.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * ゲームを終了した時、呼び出す
	 * 
	 * @param activity
	 * @param styleKind
	 * @param onExitListener
	 * @param onCancelListener
	 * @param cancelable
	 *            設置したら戻るボタン処理ある
	 * @param isShowMore
	 *            "もっと見る"BUTTONを出力するのですかどうか
	 * @param onMoreClickListener
	 *            もっと見る"BUTTONクリック事件
	 */
	public static void exit(Activity activity, ExitStyle styleKind,
			OnExitListener onExitListener, OnCancelListener onCancelListener,
			boolean cancelable, boolean isShowMore,
			MoreClickListener onMoreClickListener) {
		// Landscape always gets the banner dialog. In portrait, unless the splash-only setting is
		// on, the splash dialog is chosen when the random int is divisible by 2 or 3. That covers
		// 1/2 + 1/3 - 1/6 = 2/3 of all values, so the splash appears about two times in three.
		if (ExitStyle.portrait == styleKind) {
			if (Constant.isExitOnlySplash) {
				exitSplash(activity, onExitListener, onCancelListener,
						cancelable, isShowMore, onMoreClickListener);
			} else {
				int rand = new Random().nextInt();
				if (rand % 2 == 0 || rand % 3 == 0) {
					exitSplash(activity, onExitListener, onCancelListener,
							cancelable, isShowMore, onMoreClickListener);
				} else {
					exitBanner(activity, onExitListener, onCancelListener,
							cancelable, isShowMore, onMoreClickListener);
				}
			}
		} else {
			exitBanner(activity, onExitListener, onCancelListener, cancelable,
					isShowMore, onMoreClickListener);
		}
	}

	// Set as soon as either exit dialog starts building; while it stays true, further exit
	// requests return at once.
	public static boolean isOpened = false;// 終了ダイアログ表示中フラグ

	/**
	 * Banner広告付きの終了ダイアログを見せる
	 */
	private static void exitBanner(Activity activity,
			OnExitListener onExitListener, OnCancelListener onCancelListener,
			boolean cancelable, boolean isShowMore,
			MoreClickListener onMoreClickListener) {
		if (isOpened) {
			return;
		}
		isOpened = true;
		Dialog dialog;
		// Banners are hidden before the dialog opens so they do not show over it.
		hideBanner();// 全てのBanner広告を隠される
		GameApplication application = (GameApplication) activity
				.getApplication();

		dialog = new Dialog(activity, ResourceHelper.getStyle(activity,
				"dialog_banner"));

		// インストール済みのゲームをリストから除く
		List<AppData> list = application.getAppList();
		// Installed apps are filtered out with the same step-back pattern as startMoreActivity.
		for (int i = 0; i < list.size(); i++) {
			try {
				activity.getPackageManager().getPackageInfo(list.get(i).pname, 0);
				list.remove(i);// インストール済みのアプリを除く
				i--;
			} catch (Exception e) {
			}
		}
		// With no uninstalled apps left, or with the exit promotion off, the plain dialog is used
		// and its "wrapper" view, if present, is hidden.
		if (list == null || list.size() == 0 || !Constant.exit_switch) {
			dialog.setContentView(ResourceHelper.getLayout(activity,
					"exit_dialog_style2"));
			// 全然新しいバナーです
			View wrapper = dialog.findViewById(ResourceHelper.getId(activity,
					"wrapper"));
			if (wrapper != null) {
				wrapper.setVisibility(View.GONE);
			}
		} else {
			// 新しいバナーあります
			dialog.setContentView(ResourceHelper.getLayout(activity,
					"banner_exit_dialog_style2"));

			// 一つ目だけゲーム
			if (startIndex >= list.size()) {
				startIndex = 0;
			}
			// Two apps are shown in a row, with wrap-around. With three apps and startIndex 2, the
			// first slot shows app 2 and the second wraps to app 0, leaving startIndex at 1 for
			// the next dialog. With one app, both slots show the same app.
			AppData data = list.get(startIndex);
			ImageView icon1 = (ImageView) dialog.findViewById(ResourceHelper
					.getId(activity, "game_icon"));
			TextView title1 = (TextView) dialog.findViewById(ResourceHelper.getId(
					activity, "game_name"));
			TextView desc1 = (TextView) dialog.findViewById(ResourceHelper.getId(
					activity, "game_desc"));
			Button download1 = (Button) dialog.findViewById(ResourceHelper.getId(
					activity, "download"));
			try {
				// キャッシュ優先で
				String cacheKey = "img-" + data.icon.hashCode();
				// The icon's cache key follows the same "img-" plus file-name-hash rule as the
				// full-screen image path, and a cache miss or bad URL only leaves the icon empty.
				int index = data.icon.lastIndexOf('/');
				if (index > 0) {
					cacheKey = "img-" + data.icon.substring(++index).hashCode();
				}

				icon1.setImageBitmap(ImageCache.getBitmapFromCache(cacheKey));
			} catch (Exception e) {
			}
			title1.setText(data.name);
			desc1.setText(data.desc);
			startIndex += 1;

			// The two slots get different click handlers: the first receives the application as
			// well, while the second gets only the dialog, activity and data.
			AppDataDialogClick firstGameClick = new AppDataDialogClick(dialog, data,
					application, activity);
			RelativeLayout layout1 = (RelativeLayout) dialog
					.findViewById(ResourceHelper.getId(activity, "layout"));
			layout1.setOnClickListener(firstGameClick);
			download1.setOnClickListener(firstGameClick);
			// 二つ目のゲーム
			if (startIndex >= list.size()) {
				startIndex = 0;
			}
			data = list.get(startIndex);
			ImageView icon2 = (ImageView) dialog.findViewById(ResourceHelper
					.getId(activity, "game_icon1"));
			TextView title2 = (TextView) dialog.findViewById(ResourceHelper.getId(
					activity, "game_name1"));
			TextView desc2 = (TextView) dialog.findViewById(ResourceHelper.getId(
					activity, "game_desc1"));
			Button download2 = (Button) dialog.findViewById(ResourceHelper.getId(
					activity, "download1"));
			try {
				// キャッシュ優先で
				String cacheKey = "img-" + data.icon.hashCode();
				int index = data.icon.lastIndexOf('/');
				if (index > 0) {
					cacheKey = "img-" + data.icon.substring(++index).hashCode();
				}
				icon2.setImageBitmap(ImageCache.getBitmapFromCache(cacheKey));
			} catch (Exception e) {
			}
			title2.setText(data.name);
			desc2.setText(data.desc);

			startIndex += 1;
			RelativeLayout layout2 = (RelativeLayout) dialog
					.findViewById(ResourceHelper.getId(activity, "layout1"));
			AppDataDownloadClick secondGameClick = new AppDataDownloadClick(dialog,
					activity, data);
			layout2.setOnClickListener(secondGameClick);
			download2.setOnClickListener(secondGameClick);
		}
		// The "ok" button cancels just as "no" does; both layouts used in this method are looked
		// up for it.
		Button ok = (Button) dialog.findViewById(ResourceHelper.getId(activity,
				"ok"));
		ok.setOnClickListener(new CancelClick(dialog, onCancelListener));

		// 「はい」ボタン
		Button yes = (Button) dialog.findViewById(ResourceHelper.getId(activity,
				"yes"));
		yes.setOnClickListener(new ExitClick(dialog, onExitListener));

		// 「いいえ」ボタン
		Button no = (Button) dialog.findViewById(ResourceHelper.getId(activity,
				"no"));
		no.setOnClickListener(new CancelClick(dialog, onCancelListener));

		// 「もっと見る」ボタン
		Button more = (Button) dialog.findViewById(ResourceHelper.getId(activity,
				"more"));
		more.setOnClickListener(new MoreClick(dialog, onMoreClickListener,
				activity));
		if (!isShowMore) {// ゲーム一覧を隠す
			more.setVisibility(View.GONE);
		}

		// Cancelable state and the dismiss listener are set after show(); they still apply to how
		// the open dialog is later dismissed.
		dialog.show();
		dialog.setCancelable(cancelable);
		dialog.setOnDismissListener(new DialogDismissListener());
	}

	/**
	 * 全面広告
	 */
	@SuppressLint("NewApi")
	private static void exitSplash(Activity activity,
			OnExitListener onExitListener, OnCancelListener onCancelListener,
			boolean cancelable, boolean isShowMore,
			MoreClickListener onMoreClickListener) {
		if (isOpened) {
			return;
		}
		isOpened = true;

		Dialog dialog;
		hideBanner();// 全てのBanner広告を隠される
		GameApplication application = (GameApplication) activity
				.getApplication();

		// The same full-screen pick and cache-path rule as showFullScreen decide whether a splash
		// image is available.
		AdItem item = application.pickFullScreenItem();
		String imagePath = null;
		if (item != null && item.imageUrl != null) {
			imagePath = GameApplication.cachePath + File.separator + "img-"
					+ item.imageUrl.hashCode();
			int index = item.imageUrl.lastIndexOf('/');
			if (index > 0) {
				String fileName = item.imageUrl.substring(++index);
				imagePath = GameApplication.cachePath + File.separator + "img-"
						+ fileName.hashCode();
			}
		}

		// 全面画面有無ない
		if (item == null || TextUtils.isEmpty(imagePath)
				|| !new File(imagePath).exists() || !Constant.exit_switch) {
			// The plain dialog is the fallback when there is no item, no cached image file, or the
			// exit promotion is off; only this layout wires an "ok" cancel button.
			dialog = new Dialog(activity, ResourceHelper.getStyle(activity,
					"dialog_banner"));
			dialog.setContentView(ResourceHelper.getLayout(activity, "exit_dialog_style2"));
			// CANCEL
			Button ok = (Button) dialog.findViewById(ResourceHelper.getId(activity,
					"ok"));
			ok.setOnClickListener(new CancelClick(dialog,
					onCancelListener));
		} else {
			// 全面画面
			dialog = new Dialog(activity, ResourceHelper.getStyle(activity,
					"dialog_splash"));
			dialog.setContentView(ResourceHelper.getLayout(activity, "dialog_exit_style1"));
			ImageView icon = (ImageView) dialog.findViewById(ResourceHelper
					.getId(activity, "icon"));
			// nextInt(3) returns 0, 1 or 2, so each of the three badge drawables is picked about a
			// third of the time.
			int random = new Random().nextInt(3);
			switch (random) {
			case 0:
				icon.setBackgroundResource(ResourceHelper.getDrawableId(activity,
						"dialog_newmobistar"));
				break;
			case 1:
				icon.setBackgroundResource(ResourceHelper.getDrawableId(activity,
						"dialog_hotmobistar"));
				break;
			case 2:
				icon.setBackgroundResource(ResourceHelper.getDrawableId(activity,
						"dialog_freemobistar"));
				break;
			}

			ImageView splash = (ImageView) dialog.findViewById(ResourceHelper
					.getId(activity, "splash"));
			// The cached image is decoded straight from the file checked above and set as the
			// view's background.
			splash.setBackgroundDrawable(new BitmapDrawable(BitmapFactory
					.decodeFile(imagePath)));

			splash.setOnClickListener(new MarketLinkClick(item, application,
					activity));
		}

		// 「はい」ボタン
		Button yes = (Button) dialog.findViewById(ResourceHelper.getId(activity,
				"yes"));
		yes.setOnClickListener(new ExitClick(dialog, onExitListener));

		// 「いいえ」ボタン
		Button no = (Button) dialog.findViewById(ResourceHelper.getId(activity,
				"no"));
		no.setOnClickListener(new CancelClick(dialog, onCancelListener));

		// 「もっと見る」ボタン
		Button more = (Button) dialog.findViewById(ResourceHelper.getId(activity,
				"more"));
		more.setOnClickListener(new MoreClick(dialog, onMoreClickListener,
				activity));
		if (!isShowMore) {// ゲーム一覧を表示するのか
			more.setVisibility(View.GONE);
		}

		dialog.show();
		dialog.setCancelable(cancelable);
		dialog.setOnDismissListener(new DialogDismissListener());
	}

	/**
	 * Chartboostが戻るボタンを処理した場合はfalseを返す
	 * 
	 * @return
	 */
	public static boolean onBackPressed() {
		// Returns false when Chartboost consumed the back press, so the caller should then skip
		// its own back handling.
		return !Chartboost.sharedChartboost().onBackPressed();
	}

	/**
	 * Chartboost停止
	 * 
	 * @param activity
	 */
	public static void onStop(Activity activity) {
		Chartboost.sharedChartboost().onStop(activity);
	}

	/**
	 * Chartboost開始
	 * 
	 * @param activity
	 */
	public static void onStart(Activity activity) {
		Chartboost.sharedChartboost().onStart(activity);
	}

	/**
	 * ゲーム広告をキャッシュ
	 * 
	 * @param activity
	 */
	static synchronized void cacheGameAd(Activity activity) {
		// The application decides the network. A null pick leaves gameAdAction null, which makes
		// showGameAd do nothing until a later call picks one.
		gameAdAction = ((BaseApplication) activity.getApplication())
				.pickFullScreenNetwork();
		if (gameAdAction == null) {
			return;
		}

		// An object that already exists is reloaded; otherwise the matching init method creates
		// it, and each init starts its own first load.
		if ("airpush".equals(gameAdAction)) {
			if (gameAd_AP != null) {
				cacheGameAdAP(new NextGameAdCallback(), 3000);
			} else {
				initGameAd_AP(activity);
			}
		} else if ("admob".equalsIgnoreCase(gameAdAction)) {
			if (gameAd_AM != null) {
				gameAd_AM.loadAd(new AdRequest());
			} else {
				initGameAd_AM(activity);
			}
		} else if ("inmobi".equals(gameAdAction)) {
			if (gameAd_IM != null) {
				gameAd_IM.loadInterstitial();
			} else {
				initGameAd_IM(activity);
			}
		} else if ("chartboost".equals(gameAdAction)) {
			if (gameAd_CB) {
				new ChartboostCacheRunnable().run();
			} else {
				initGameAd_CB(activity);
			}
		} else if ("appflood".equals(gameAdAction)) {
			if (gameAd_AF) {
				cacheGameAdAF(new NextGameAdCallback(), 2000);
			} else {
				initGameAd_AF(activity);
			}
		}
	}

	/**
	 * ゲーム広告を表示する
	 * 
	 * @param activity
	 */
	public static void showGameAd(Activity activity) {
		// Shows whatever gameAdAction names at the time of the call. A network that is not ready
		// falls back to the in-house image ad only when Constant.isSelfOpen is set.
		if (gameAdAction == null) {
			return;
		}

		// The AppFlood branch calls showFullScreen without checking first whether an ad was
		// preloaded.
		if ("appflood".equals(gameAdAction)) {
			AppFlood.showFullScreen(activity);
		} else if ("self".equals(gameAdAction)) {

			if (Constant.isSelfOpen) {
				gameAd_self(activity);
			}

			// After the in-house ad, a new network is picked and cached, so the next showGameAd
			// can use a network ad.
			cacheGameAd(activity);
		} else if ("airpush".equals(gameAdAction)) {
			gameAd_AP.showCachedAd(activity, AdCallbackListener.AdType.interstitial);
		} else if ("admob".equalsIgnoreCase(gameAdAction)) {
			// 全面Banner表示する
			if (gameAd_AM.isReady()) {
				hideBanner();
				gameAd_AM.show();
			} else if (Constant.isSelfOpen) {
				// ローカル全面表示する
				gameAd_self(activity);
			}
		} else if ("inmobi".equalsIgnoreCase(gameAdAction)) {
			// The InMobi state is compared by its text, ignoring case, with "READY".
			if (gameAd_IM.getState().toString().equalsIgnoreCase("READY")) {
				hideBanner();
				gameAd_IM.show();
			} else if (Constant.isSelfOpen) {
				gameAd_self(activity);
			}
		} else if ("chartboost".equalsIgnoreCase(gameAdAction)) {
			// 全面Banner表示する
			if (Chartboost.sharedChartboost().hasCachedInterstitial()) {
				hideBanner();
				Chartboost.sharedChartboost().showInterstitial();
			} else {
				// When Chartboost has nothing cached, the in-house ad may stand in, and
				// cacheGameAd refills the cache for next time.
				if (Constant.isSelfOpen) {
					// ローカル全面表示する
					gameAd_self(activity);
				}

				// 不足分を補う
				cacheGameAd(activity);
			}
		}
	}

	/**
	 * ローカルゲーム広告
	 */
	private static void gameAd_self(Activity activity) {
		// Follows the same gating as showFullScreen (wait, expiry, installed-app and cached-image
		// checks), but without the launcher switch check.
		waitForLoadComplete(1000);
		try {
			AdItem item = ((BaseApplication) activity.getApplication())
					.pickFullScreenItem();
			if (item == null) {
				return;
			}

			String curDate = format.format(new Date());
			if (Constant.splash_expire_date != null
					&& !"".equals(Constant.splash_expire_date)
					&& (curDate.compareTo(Constant.splash_expire_date) > 0)) {
				return;
			}

			if (item.actionUrl != null
					&& item.actionUrl.startsWith("market://details?id=")) {
				String packageName = item.actionUrl
						.substring("market://details?id=".length());
				try {
					activity.getPackageManager().getInstallerPackageName(
							packageName);
					// インストール済みなら表示しない
					return;
				} catch (IllegalArgumentException e) {
				}
			}
			String imagePath = null;
			if (item.imageUrl != null) {
				imagePath = GameApplication.cachePath + File.separator + "img-"
						+ item.imageUrl.hashCode();
				int index = item.imageUrl.lastIndexOf('/');
				if (index > 0) {
					String fileName = item.imageUrl.substring(++index);
					imagePath = GameApplication.cachePath + File.separator + "img-"
							+ fileName.hashCode();
				}
			}
			if (TextUtils.isEmpty(imagePath)) {
				return;
			}

			// ゲーム広告キャッシュ済みにチェックする
			if (new File(imagePath).exists()) {
				Intent intent = new Intent();
				intent.setClass(activity, ImageActivity.class);
				intent.putExtra("name", imagePath);
				intent.putExtra("ok", item.okBounds);
				intent.putExtra("close", item.closeBounds);
				intent.putExtra("action", item.actionUrl);
				intent.putExtra("duration", item.duration);
				activity.startActivity(intent);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * AirpushBanner広告を表示する
	 * 
	 * @param activity
	 */
	static void bannerView_AP(Activity activity) {
		// Skipped only when the game is paused and the delayed Airpush path is active together.
		if (isPause && isAirpushThread)// 停止時、しない
			return;

		adView.removeAllViews();

		// Cleared before the new view is built, so the check started by sureAP begins from false
		// for this view.
		hasSureAP = false;
		banner_AP = new RelativeLayout(SDKActivity);
		bannerView_AP = new AdView(activity, "inappad", "interstitial", false,
				false, "fade");
		bannerView_AP.setAdListener(new MraidAdListener());
		banner_AP.addView(bannerView_AP);
		adView.addView(banner_AP);

		// The fallback callback fires after DELAY, which is 5000 ms, from a separate thread.
		sureAP(new NextBannerCallback(), DELAY);
	}

	/**
	 * ADMOBBanner広告を見るせる
	 * 
	 * @param activity
	 */
	public static void bannerView_AM(Activity activity) {

		adView.removeAllViews();
		// Starting a non-Airpush banner cancels the pending flag, so defalutBanner can rotate
		// again.
		isAirpushThread = false;

		// Smart banners stretch to the screen width; otherwise the fixed standard banner size is
		// used.
		if (Constant.banner_auto_smart) {
			banner_AM = new com.google.ads.AdView(activity,
					AdSize.SMART_BANNER, Constant.ID_ADMOB);
		} else {
			banner_AM = new com.google.ads.AdView(activity, AdSize.BANNER,
					Constant.ID_ADMOB);
		}
		banner_AM.setAdListener(new AdBannerListener());
		banner_AM.loadAd(new AdRequest());
		adView.addView(banner_AM);

	}

	/**
	 * inmobi Banner広告を見せる
	 * 
	 * @param activity
	 */
	private static void bannerView_IM(Activity activity) {
		adView.removeAllViews();
		isAirpushThread = false;

		FrameLayout layout = new FrameLayout(activity);
		// Converts pixel width to dp and picks the largest unit that fits. For example, 720 px at
		// density 2.0 is 360 dp, which gives 320x50 with a frame of (int)(320*2+0.5)=640 by 100
		// px. Widths under 320 dp also get 320x50.
		DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
		float scale = activity.getResources().getDisplayMetrics().density;
		int dpWidth = (int) (metrics.widthPixels / scale);
		FrameLayout.LayoutParams params;
		int adSize;
		if (dpWidth >= 320 && dpWidth < 468) {
			adSize = IMBanner.INMOBI_AD_UNIT_320X50;
			params = new FrameLayout.LayoutParams((int) (320 * scale + 0.5f),
					(int) (50 * scale + 0.5f));
		} else if (dpWidth >= 468 && dpWidth < 728) {
			adSize = IMBanner.INMOBI_AD_UNIT_468X60;
			params = new FrameLayout.LayoutParams((int) (468 * scale + 0.5f),
					(int) (60 * scale + 0.5f));
		} else if (dpWidth >= 728) {
			adSize = IMBanner.INMOBI_AD_UNIT_728X90;
			params = new FrameLayout.LayoutParams((int) (728 * scale + 0.5f),
					(int) (90 * scale + 0.5f));
		} else {
			adSize = IMBanner.INMOBI_AD_UNIT_320X50;
			params = new FrameLayout.LayoutParams((int) (320 * scale + 0.5f),
					(int) (50 * scale + 0.5f));
		}

		// InMobi is initialized with the banner ID each time a banner is built.
		InMobi.initialize(activity, Constant.ID_INMOBI);
		banner_IM = new IMBanner(activity, Constant.ID_INMOBI, adSize);

		banner_IM.setIMBannerListener(new InMobiBannerListener());
		// Sets InMobi's refresh interval to 30.
		banner_IM.setRefreshInterval(30);

		banner_IM.setLayoutParams(params);
		layout.setLayoutParams(params);
		layout.addView(banner_IM);

		adView.addView(layout);

		// The load starts only after the banner is attached inside adView.
		banner_IM.loadBanner();
	}

	/**
	 * mybanner Banner広告を見せる
	 * 
	 * @param activity
	 */
	static void bannerView_MV(Activity activity) {
		// Only the container is emptied here; RelativeBannerView.show is left to place its own
		// view.
		adView.removeAllViews();
		isAirpushThread = false;

		banner_MV = new RelativeBannerView(activity);
		banner_MV.setAdListener(new BannerShowCallback());
		banner_MV.show(activity);
	}

	/**
	 * mybanner Banner文字広告を見せる
	 * 
	 * @param activity
	 */
	private static void bannerView_MVICON(Activity activity) {
		adView.removeAllViews();
		isAirpushThread = false;

		bannericon_MV = new LinearBannerView(activity);
		bannericon_MV.setAdListener(new BannerIconShowCallback(activity));
		bannericon_MV.show(activity);
	}

	/**
	 * 広告を見るせる
	 * 
	 * @param activity
	 */
	static void adViewBanner(Activity activity) {
		// The guards run in order: already showing, small screen when small screens are excluded,
		// no network picked, unknown install time, and still within Constant.ad_delay after
		// install. Any one of them returns without changing Constant.isShowing_banner.
		if (Constant.isShowing_banner) {// 既に表示中
			return;
		}

		// 表示しない
		if (!isSmallScreenShowAd && isSmallScreen(activity)) {
			return;
		}
		String bannerName = ((BaseApplication) activity.getApplication()).pickBannerNetwork();

		if (bannerName == null) {
			return;
		}

		// Uses the same install-time rule as init, so banners and push both wait out
		// Constant.ad_delay.
		long installTime = ((GameApplication) activity.getApplication())
				.getConfig().getInstallTime();
		long currentTime = System.currentTimeMillis();
		if (installTime <= 0) {
			return;
		}
		if ((currentTime - installTime) <= Constant.ad_delay) {
			return;
		}

		isAirpushThread = false;

		if (bannerName != null && "admob".equalsIgnoreCase(bannerName)) {// Admob
			bannerView_AM(activity);
		} else if (bannerName != null && "airpush".equalsIgnoreCase(bannerName)) {
			// An Airpush delay of 0 starts the banner at once. Otherwise a PeriodicMessageTask
			// thread is started with that delay, and isAirpushThread holds the rotation off
			// meanwhile.
			if (Constant.air_delay == 0) {
				bannerView_AP(SDKActivity);
			} else {
				isAirpushThread = true;
				new Thread(new PeriodicMessageTask(Constant.air_delay)).start();
			}
		} else if (bannerName != null && "inmobi".equalsIgnoreCase(bannerName)) {// inmobi
			bannerView_IM(activity);
		} else if (bannerName != null && "self".equalsIgnoreCase(bannerName)) {

			if (new Random().nextInt() % 2 == 0) {// mybannerをBanner

				bannerView_MV(activity);

			} else {// mybannerを読み込む

				bannerView_MVICON(activity);
			}
		} else {
			// デフォルトはAdmobをする
			bannerView_AM(activity);
		}
		// Set after any branch, including the delayed Airpush one, so a second call returns early
		// until onDestroy clears it.
		Constant.isShowing_banner = true;
	}

	// Timeout in milliseconds that bannerView_AP passes to sureAP.
	private static final int DELAY = 5000;

	/**
	 * AirpushBanner広告の読み込みを確認する
	 * 
	 * @param fallback
	 * @param sleepTime
	 */
	private static void sureAP(AdTimeoutListener fallback,
			int sleepTime) {
		// Only starts a thread that runs the fallback after sleepTime; the check itself lives in
		// DelayedCallback.
		new Thread(new DelayedCallback(sleepTime, fallback)).start();
	}

	/**
	 * AppFlood広告をプリロードし、一定時間後に結果を通知する
	 */
	private static void cacheGameAdAF(AdTimeoutListener fallback,
			int sleepTime) {
		// Cleared before each preload, so it starts false for this attempt.
		hasCacheAF = false;
		// The preload is started before the timer thread, so the fallback is measured from the
		// request.
		AppFlood.preload(4, new AppFloodRequestListener());
		new Thread(new DelayedAFFallbackRunnable(sleepTime,
				fallback)).start();
	}

	/**
	 * Airpushゲーム広告をリクエストし、一定時間後に結果を通知する
	 */
	private static void cacheGameAdAP(AdTimeoutListener fallback,
			int sleepTime) {
		hasCacheAP = false;
		// The interstitial request goes out first, and then the timer thread starts with the given
		// delay.
		gameAd_AP.showRichMediaInterstitialAd();
		new Thread(new DelayedAPFallbackRunnable(sleepTime,
				fallback)).start();
	}

	/**
	 * Admob広告得る設定
	 */
	private static void initGameAd_AM(Activity activity) {
		// Creates the interstitial with the full-screen AdMob ID and starts loading right away;
		// showGameAd later checks isReady.
		gameAd_AM = new InterstitialAd(activity, Constant.ID_ADMOB_FULLSCREEN);
		gameAd_AM.setAdListener(new GoogleAdDismissListener(activity));
		gameAd_AM.loadAd(new AdRequest());
	}

	/**
	 * Airpush広告得る設定
	 */
	private static void initGameAd_AP(Activity activity) {
		// Creating the object is followed at once by the first request with a 3000 ms fallback,
		// just as a later reload through cacheGameAdAP would do.
		gameAd_AP = new AirPlay(activity, new AdSmartWallListener(activity),
				true);

		cacheGameAdAP(new NextGameAdCallback(), 3000);
	}

	/**
	 * Inmobi広告設定
	 */
	private static void initGameAd_IM(Activity activity) {
		// Unlike the banner, the interstitial initializes InMobi with the full-screen ID.
		InMobi.initialize(activity, Constant.ID_INMOBI_FULLSCREEN);
		gameAd_IM = new IMInterstitial(activity, Constant.ID_INMOBI_FULLSCREEN);
		gameAd_IM.setIMInterstitialListener(new InterstitialListener(activity));
		gameAd_IM.loadInterstitial();
	}

	/**
	 * Chartboost広告設定
	 * 
	 * @param activity
	 */
	private static void initGameAd_CB(Activity activity) {
		// Needs at least two Chartboost IDs; elements 0 and 1 are the two values passed to
		// onCreate. With fewer, gameAd_CB stays false and nothing is cached.
		if (Constant.ID_CHARTBOST != null && Constant.ID_CHARTBOST.length >= 2) {
			gameAd_CB = true;

			Chartboost cb = Chartboost.sharedChartboost();
			cb.onCreate(activity, Constant.ID_CHARTBOST[0],
					Constant.ID_CHARTBOST[1], null);
			cb.setDelegate(new ChartboostListener(activity));
			cb.startSession();
			cb.cacheInterstitial();
		}
	}

	/**
	 * AppFlood広告設定
	 * 
	 * @param activity
	 */
	private static void initGameAd_AF(Activity activity) {
		// Needs at least two AppFlood IDs; with fewer, gameAd_AF stays false and no preload
		// happens.
		if (Constant.ID_APPFLOOD != null && Constant.ID_APPFLOOD.length >= 2) {
			gameAd_AF = true;

			AppFlood.initialize(activity, Constant.ID_APPFLOOD[0],
					Constant.ID_APPFLOOD[1], 4);
			AppFlood.setEventDelegate(new AppFloodEventListener(activity));
			cacheGameAdAF(new NextGameAdCallback(), 2000);
		}
	}

	/**
	 * 読み込み完了を最大指定時間まで待つ
	 */
	private static void waitForLoadComplete(int sleepTime) {
		// Loops checking Constant.isLoadComplete and leaves as soon as it is true or more than
		// sleepTime ms have passed. With 1000, a flag that never turns true costs the caller about
		// one second of blocked time.
		long startTime = System.currentTimeMillis();
		while (!Constant.isLoadComplete) {
			if ((System.currentTimeMillis() - startTime) > sleepTime) {
				break;
			}
		}
	}

	/**
	 * 240x320の小さい画面かどうか
	 * 
	 * @param ctxt
	 * @return
	 */
	private static boolean isSmallScreen(Context ctxt) {
		// Matches only a display of exactly 240x320 in either orientation; any other size, however
		// small, returns false.
		DisplayMetrics metrics = ctxt.getResources().getDisplayMetrics();
		int height = metrics.heightPixels;
		int width = metrics.widthPixels;
		if (width == 240 && height == 320) {
			return true;
		} else if (height == 240 && width == 320) {
			return true;
		} else {
			return false;
		}
	}
}
