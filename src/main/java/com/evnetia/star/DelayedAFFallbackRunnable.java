package com.evnetia.star;

import com.evnetia.star.ads.AdReadyListener;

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
	private final AdReadyListener fallback;

	DelayedAFFallbackRunnable(int delayMillis, AdReadyListener fallback) {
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
			fallback.onAdReady();
		}
	}
}
