/*
 * Adds SDK.banner_PUASE to SDK.adView and hides the other banners once it loads. A failed load
 * does nothing.
 */
package com.evnetia.star;

import com.evnetia.star.ads.BannerLoadListener;

class BannerPauseCallback implements BannerLoadListener {

	@Override
	public void onAdLoaded() {
		try {
			SDK.adView.addView(SDK.banner_PUASE);
			SDK.hideOtherBanner();
		} catch (Exception e) {
		}
	}

	@Override
	public void onAdFailed() {
		
	}
}
