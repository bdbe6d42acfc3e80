/*
 * InMobi banner listener with two active callbacks. A failed request posts HANDLER_defaultBanner
 * to SDK.handler, and showing the banner screen resets SDK.defalutBanner to 0. Other events are
 * ignored.
 */
package com.evnetia.star;

import com.inmobi.monetization.IMBanner;
import com.inmobi.monetization.IMBannerListener;
import com.inmobi.monetization.IMErrorCode;

import java.util.Map;

class InMobiBannerListener implements IMBannerListener {

	@Override
	public void onBannerInteraction(IMBanner banner, Map params) {

	}

	@Override
	public void onBannerRequestFailed(IMBanner banner, IMErrorCode errorCode) {
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultBanner);
	}

	@Override
	public void onBannerRequestSucceeded(IMBanner banner) {

	}

	@Override
	public void onDismissBannerScreen(IMBanner banner) {

	}

	@Override
	public void onLeaveApplication(IMBanner banner) {

	}

	/**
	 * The counter is reset when the banner screen shows. onBannerRequestSucceeded leaves SDK state
	 * unchanged.
	 */
	@Override
	public void onShowBannerScreen(IMBanner banner) {
		SDK.defalutBanner = 0;
	}
}
