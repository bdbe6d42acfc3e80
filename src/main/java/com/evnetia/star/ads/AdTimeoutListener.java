package com.evnetia.star.ads;

/**
 * Called when an ad has not loaded within the wait given with it.
 */
public interface AdTimeoutListener {
	/**
	 * Has no arguments, so the listener must know itself which ad timed out.
	 */
	public void onAdTimeout();
}
