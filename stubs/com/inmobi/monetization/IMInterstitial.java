// Stand-in for the InMobi SDK: a full-screen ad; a load answers "no ad" to its listener later, on
// the main thread, so it never becomes READY.
package com.inmobi.monetization;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class IMInterstitial {
	public enum State {
		INIT, READY
	}

	private IMInterstitialListener listener;

	public IMInterstitial(Activity activity, String appId) {
	}

	public void setIMInterstitialListener(IMInterstitialListener listener) {
		this.listener = listener;
	}

	public void loadInterstitial() {
		final IMInterstitialListener l = listener;
		if (l == null)
			return;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				l.onInterstitialFailed(IMInterstitial.this, IMErrorCode.NO_FILL);
			}
		}, 1000);// a network's answer takes a second
	}

	/**
	 * Always INIT, unlike InMobi's SDK once an ad loads.
	 */
	public State getState() {
		return State.INIT;
	}

	/** Never READY, so nothing shows. */
	public void show() {
	}
}
