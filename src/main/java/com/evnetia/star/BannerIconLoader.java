/*
 * When the pause icon banner loads, adds SDK.bannericon_PUASE to SDK.adView and hides the other
 * banners. On failure it falls back to a new RelativeBannerView in SDK.banner_PUASE, shown with a
 * BannerPauseCallback.
 */
package com.evnetia.star;

import com.evnetia.star.ads.BannerLoadListener;
import com.evnetia.star.ads.RelativeBannerView;

class BannerIconLoader implements BannerLoadListener {

	@Override
	public void onAdLoaded() {
		try {
			SDK.adView.addView(SDK.bannericon_PUASE);
			SDK.hideOtherBanner();
		} catch (Exception e) {
		}		
	}

	@Override
	public void onAdFailed() {
		SDK.banner_PUASE = new RelativeBannerView(SDK.SDKActivity);
		SDK.banner_PUASE.setAdListener(new BannerPauseCallback());
		SDK.banner_PUASE.show(SDK.SDKActivity);
	}
}
