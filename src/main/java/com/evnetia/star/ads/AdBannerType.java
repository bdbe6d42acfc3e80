package com.evnetia.star.ads;

/**
 * Where the banner layer sits on the screen.
 */
public enum AdBannerType {
	/**
	 * The first word is the horizontal place, the second the vertical one.
	 */
	CENTER_BOTTOM, CENTER_TOP, LEFT_BOTTOM, LEFT_TOP, RIGHT_BOTTOM, RIGHT_TOP
}
