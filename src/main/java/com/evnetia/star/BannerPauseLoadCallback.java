/*
 * On load, adds SDK.bannericon_PUASE to SDK.adView and hides the other banners. On failure, builds
 * SDK.banner_PUASE with the stored activity and attaches a BannerPauseCallback, which adds that
 * fallback banner to the view once it loads.
 */
package com.evnetia.star;

import android.app.Activity;

import com.evnetia.star.ads.BannerLoadListener;
import com.evnetia.star.ads.RelativeBannerView;

class BannerPauseLoadCallback implements BannerLoadListener {

	private final Activity activity;

	BannerPauseLoadCallback(Activity activity) {
		this.activity = activity;
	}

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
		SDK.banner_PUASE = new RelativeBannerView(activity);
		SDK.banner_PUASE.setAdListener(new BannerPauseCallback());
		SDK.banner_PUASE.show(activity);
	}
}
