package com.evnetia.star;

import com.evnetia.star.ads.AdTimeoutListener;

/**
 * Waits for the given delay and runs the fallback if no AP ad has been
 * cached by then.
 * 
 */
class DelayedAPFallbackRunnable implements Runnable {

	/**
	 * Waits this long on the calling thread before checking.
	 */
	private final int delayMillis;
	private final AdTimeoutListener fallback;

	DelayedAPFallbackRunnable(int delayMillis, AdTimeoutListener fallback) {
		this.delayMillis = delayMillis;
		this.fallback = fallback;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
		} catch (Exception e) {
		}
		// Checked only once after the sleep; a later cache does not cancel the fallback.
		if (!SDK.hasCacheAP) {
			fallback.onAdTimeout();
		}
	}
}
