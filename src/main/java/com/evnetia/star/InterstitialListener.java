/*
 * InMobi interstitial listener for game ads. Dismissing resets SDK.defualtGameAd to 0, caches the
 * next game ad with the held activity and shows the banner again. A failure posts
 * HANDLER_defaultGameAD to SDK.handler.
 */
package com.evnetia.star;

import android.app.Activity;

import com.inmobi.monetization.IMErrorCode;
import com.inmobi.monetization.IMInterstitial;
import com.inmobi.monetization.IMInterstitialListener;

import java.util.Map;

class InterstitialListener implements IMInterstitialListener {

	/**
	 * Needed only to give SDK.cacheGameAd an activity after a dismissal.
	 */
	private final Activity activity;

	InterstitialListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissInterstitialScreen(IMInterstitial interstitial) {
		SDK.defualtGameAd = 0;
		SDK.cacheGameAd(activity);
		SDK.showBanner();
	}

	@Override
	public void onInterstitialFailed(IMInterstitial interstitial, IMErrorCode errorCode) {
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultGameAD);
	}

	@Override
	public void onInterstitialInteraction(IMInterstitial interstitial, Map params) {

	}

	@Override
	public void onInterstitialLoaded(IMInterstitial interstitial) {

	}

	@Override
	public void onLeaveApplication(IMInterstitial interstitial) {

	}

	@Override
	public void onShowInterstitialScreen(IMInterstitial interstitial) {
		
	}
}
