package com.evnetia.star.ads;

/**
 * Callback fired once an ad is ready.
 */
public interface AdReadyListener {
	public void onAdReady();
}
