// Stand-in for the Airpush SDK: full-screen ads; a request answers "no ad" (onAdError) later, on
// the main thread; nothing is ever cached or shown.
package com.kpotndlmsa.luffcvtpze168052;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AirPlay {
	private final AdCallbackListener listener;

	public AirPlay(Activity activity, AdCallbackListener listener, boolean caching) {
		this.listener = listener;
	}

	public void showRichMediaInterstitialAd() {
		noAd("no ad available");
	}

	public void showCachedAd(Activity activity, AdCallbackListener.AdType adType) {
		noAd("no cached ad");
	}

	private void noAd(final String message) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				listener.onAdError(message);
			}
		}, 1000);// a network's answer takes a second
	}
}
