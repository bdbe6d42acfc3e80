package com.evnetia.star;

import com.evnetia.star.ads.AdTimeoutListener;

/**
 * Waits for the given delay and runs the fallback if no AF ad has been
 * cached by then.
 * 
 */
class DelayedAFFallbackRunnable implements Runnable {

	/**
	 * Blocks the running thread for this many milliseconds.
	 */
	private final int delayMillis;
	private final AdTimeoutListener fallback;

	DelayedAFFallbackRunnable(int delayMillis, AdTimeoutListener fallback) {
		this.delayMillis = delayMillis;
		this.fallback = fallback;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(delayMillis);
		} catch (Exception e) {

		}
		// Checked only once after the wait; the fallback runs when AF has not cached.
		if (!SDK.hasCacheAF) {
			fallback.onAdTimeout();
		}
	}
}
