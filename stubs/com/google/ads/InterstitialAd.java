// Stand-in for the AdMob SDK: a full-screen ad; a load answers "no ad", so it is never ready.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {
	private AdListener listener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		AdRequest.noFill(this, listener);
	}

	/**
	 * Always false; AdMob's reflects loading.
	 */
	public boolean isReady() {
		return false;
	}

	/** Nothing is loaded, so nothing shows. */
	public void show() {
	}
}
