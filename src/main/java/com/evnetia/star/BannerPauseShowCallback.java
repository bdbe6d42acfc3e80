package com.evnetia.star;

import com.evnetia.star.ads.AdListener2;

class BannerPauseShowCallback implements AdListener2 {

	@Override
	public void onAdLoaded() {
		try {
			// Any exception from attaching or hiding is swallowed, and the callback returns
			// quietly.
			SDK.adView.addView(SDK.banner_PUASE);
			SDK.hideOtherBanner();
		} catch (Exception e) {
		}
	}

	@Override
	public void onAdFailed() {

	}

}
