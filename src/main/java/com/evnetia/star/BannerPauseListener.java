package com.evnetia.star;

import com.evnetia.star.ads.AdListener2;

/**
 * Shows banner_PUASE once loaded; failures do nothing.
 */
class BannerPauseListener implements AdListener2{

	final BannerPauseLoadCallback loader;
	
	BannerPauseListener(BannerPauseLoadCallback loader){
		this.loader = loader;
	}
	
	@Override
	public void onAdLoaded() {
		try {
			// Adds first, then hides the others, so one paused banner stays visible.
			SDK.adView.addView(SDK.banner_PUASE);
			SDK.hideOtherBanner();
		} catch (Exception e) {
		}
	}

	@Override
	public void onAdFailed() {
		
	}

}
