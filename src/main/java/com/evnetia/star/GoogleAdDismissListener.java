/*
 * Google ad listener for game ads. Dismissing the screen resets SDK.defualtGameAd to 0, caches the
 * next game ad for the held activity and shows the banner again. A receive failure posts
 * HANDLER_defaultGameAD to SDK.handler.
 */
package com.evnetia.star;

import android.app.Activity;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest.ErrorCode;

class GoogleAdDismissListener implements AdListener {

	private final Activity activity;

	GoogleAdDismissListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissScreen(Ad ad) {
		SDK.defualtGameAd = 0;
		SDK.cacheGameAd(activity);
		SDK.showBanner();
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, ErrorCode errorCode) {
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultGameAD);
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {

	}

}
