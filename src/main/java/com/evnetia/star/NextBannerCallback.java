package com.evnetia.star;

import com.evnetia.star.ads.AdTimeoutListener;

/**
 * Moves the banner rotation on (message 106) when the banner is late.
 */
class NextBannerCallback implements AdTimeoutListener {

	@Override
	public void onAdTimeout() {
		// Only posts the message; the work runs on SDK.handler's thread.
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultBanner);
	}

}
