// Stand-in for the AdMob SDK: an ad request; the stand-in answers every one with NO_FILL.
package com.google.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {
	public enum ErrorCode {
		NO_FILL
	}

	/** Answers "no ad" to the listener later, on the main thread. */
	static void noFill(final Ad ad, final AdListener listener) {
		if (listener == null)
			return;
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onFailedToReceiveAd(ad, ErrorCode.NO_FILL);
			}
		}, 1000);// a network's answer takes a second
	}
}
