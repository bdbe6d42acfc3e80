/*
 * Reacts to ad library callbacks by updating static state on SDK. A cache notice sets
 * SDK.hasCacheAP. Closing the smart-wall ad resets SDK.defualtGameAd to 0 and asks SDK.cacheGameAd
 * to cache the next game ad for the held activity.
 */
package com.evnetia.star;

import android.app.Activity;

import com.kpotndlmsa.luffcvtpze168052.AdCallbackListener;
import com.kpotndlmsa.luffcvtpze168052.AdCallbackListener.AdType;

class AdSmartWallListener implements AdCallbackListener{

	/**
	 * Kept only so the close callback can pass an activity to SDK.cacheGameAd.
	 */
	private final Activity activity;
	
	AdSmartWallListener(Activity activity){
		this.activity = activity;
	}
	
	
	
	@Override
	public void onAdCached(AdType adType) {
		SDK.hasCacheAP = true;
	}

	@Override
	public void onAdError(String message) {
		
	}

	@Override
	public void onSDKIntegrationError(String message) {
		
	}

	@Override
	public void onSmartWallAdClosed() {
		SDK.defualtGameAd = 0;
		SDK.cacheGameAd(activity);		
	}

	@Override
	public void onSmartWallAdShowing() {
		
	}

	@Override
	public void onVideoAdFinished() {
		
	}

	@Override
	public void onVideoAdShowing() {
		
	}

}
