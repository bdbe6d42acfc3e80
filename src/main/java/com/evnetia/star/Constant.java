package com.evnetia.star;

import com.evnetia.star.model.AdEntry;

import java.util.List;

/**
 * SDK settings. initServerParams overwrites the ad_ctrl, ad_ids and op_ctrl ones from the online
 * parameters; the others keep these values.
 */
public class Constant {
	// ad_ctrl
	public static String[] TAG = null;// null keeps the weights as they are
	public static int ad_delay = 0;// ms after install before ads and pushes
	/**
	 * 1.0f draws the banner fully opaque; lower values fade it.
	 */
	public static float banner_alpha = 1.0f;

	// ad_ids
	public static String ID_ADMOB = "";
	public static String ID_ADMOB_FULLSCREEN = "";
	public static String ID_INMOBI = "";
	public static String ID_INMOBI_FULLSCREEN = "";
	public static String[] ID_APPFLOOD = null;// two ids
	public static String[] ID_CHARTBOST = null;// two ids

	// op_ctrl
	public static boolean myBanner_switch = true;
	public static boolean myBanner_anim = false;
	public static boolean exit_switch = true;
	public static boolean isExitOnlySplash = false;
	public static boolean laucher_switch = false;// "launch", read when the config loads

	/**
	 * The default is the splash action, which CoreService.isSplash tests for.
	 */
	public static int laucher_action = CoreService.ACTION_SPLASH;
	public static boolean isSelfOpen = true;// own full-screen ad when no network ad is ready
	public static boolean banner_auto_smart = false;
	public static int air_delay = 0;// ms between Airpush banners; 0 shows one now
	public static String splash_expire_date = "";// yyMMdd; empty never expires
	public static String url = "apps.more";// more-apps file in the zip

	// push
	public static int push_policy_airpush = 5;// most runs that start the pushes
	public static int push_count_airpush = 1;// 0 turns the pushes off
	public static int push_keep_ap = 7;// days after install
	public static long push_interval = 0;// ms between pushes
	public static String push_expire_date = "";// yyMMdd; empty never expires

	/**
	 * Both lists stay null until assigned, so readers must allow for null.
	 */
	public static List<AdEntry> bannerList = null;
	public static List<AdEntry> gameAdList = null;
	/**
	 * Plain static flags with no volatile or locking, so other threads may see writes late.
	 */
	public static boolean isLoadComplete = false;
	public static boolean isShowing_banner = false;
}
