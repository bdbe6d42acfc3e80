package com.evnetia.star;

/**
 * What the SDK does at launch (Constant.laucher_action).
 */
public class CoreService {
	public static final int ACTION_SPLASH = 1;

	/**
	 * Only the value 1 counts as splash; any other action gives false.
	 */
	public static boolean isSplash(int action) {
		return action == ACTION_SPLASH;
	}
}
