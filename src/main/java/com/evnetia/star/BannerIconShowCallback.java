/*
 * On load, resets SDK.defalutBanner to 0 and adds SDK.bannericon_MV to SDK.adView. On failure it
 * calls SDK.bannerView_MV with the held activity instead.
 */
package com.evnetia.star;

import android.app.Activity;

import com.evnetia.star.ads.BannerLoadListener;

class BannerIconShowCallback implements BannerLoadListener {

	private final Activity activity;

	BannerIconShowCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		SDK.defalutBanner = 0;
		SDK.adView.addView(SDK.bannericon_MV);
	}

	@Override
	public void onAdFailed() {
		SDK.bannerView_MV(activity);
	}
}
