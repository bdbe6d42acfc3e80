package com.evnetia.star;

/**
 * Exit dialog style: portrait picks the splash or the banner dialog, banner always the banner dialog.
 */
public enum ExitStyle {
	/**
	 * Lowercase names; renaming one also changes its name() and valueOf() text.
	 */
	portrait, banner
}
