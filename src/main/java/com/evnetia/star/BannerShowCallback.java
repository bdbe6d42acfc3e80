/*
 * On load, resets SDK.defalutBanner to 0 and adds SDK.banner_MV to SDK.adView. On failure, posts
 * HANDLER_defaultBanner to SDK.handler.
 */
package com.evnetia.star;

import com.evnetia.star.ads.BannerLoadListener;

class BannerShowCallback implements BannerLoadListener {

	@Override
	public void onAdLoaded() {
		SDK.defalutBanner = 0;
		SDK.adView.addView(SDK.banner_MV);
	}

	@Override
	public void onAdFailed() {
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultBanner);
	}

}
