package com.evnetia.star;

import com.evnetia.star.ads.AdListener2;

/**
 * Shows the fallback banner_PUASE once it loads; failures do nothing.
 */
class BannerIconListener implements AdListener2 {

	final BannerIconLoader owner;

	BannerIconListener(BannerIconLoader owner) {
		this.owner = owner;
	}
	
	@Override
	public void onAdLoaded() {
		try {
			// Exceptions from attaching or hiding are swallowed.
			SDK.adView.addView(SDK.banner_PUASE);
			SDK.hideOtherBanner();
		} catch (Exception e) {
		}
	}

	@Override
	public void onAdFailed() {
		
	}

}
