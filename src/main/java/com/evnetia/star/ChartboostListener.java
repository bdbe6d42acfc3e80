/*
 * Chartboost delegate that acts on interstitial events only. A shown interstitial resets
 * SDK.defualtGameAd to 0 and caches the next game ad. A dismissed one shows the banner again. A
 * load failure posts HANDLER_defaultGameAD to SDK.handler. All more-apps events are ignored.
 */
package com.evnetia.star;

import android.app.Activity;

import com.chartboost.sdk.ChartboostDelegate;

class ChartboostListener implements ChartboostDelegate {

	private final Activity activity;

	ChartboostListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void didCacheInterstitial(String location) {

	}

	@Override
	public void didCacheMoreApps() {

	}

	@Override
	public void didClickInterstitial(String location) {

	}

	@Override
	public void didClickMoreApps() {

	}

	@Override
	public void didCloseInterstitial(String location) {

	}

	@Override
	public void didCloseMoreApps() {

	}

	@Override
	public void didDismissInterstitial(String location) {
		SDK.showBanner();
	}

	@Override
	public void didDismissMoreApps() {

	}

	@Override
	public void didFailToLoadInterstitial(String location) {
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultGameAD);
	}

	@Override
	public void didFailToLoadMoreApps() {

	}

	@Override
	public void didFailToLoadUrl(String url) {

	}

	/**
	 * The next game ad is cached as soon as this one shows, rather than on close as the AppFlood,
	 * Google and InMobi listeners do.
	 */
	@Override
	public void didShowInterstitial(String location) {
		SDK.defualtGameAd = 0;
		SDK.cacheGameAd(activity);
	}

	@Override
	public void didShowMoreApps() {

	}

	/**
	 * Returning true here lets every interstitial display. The request queries also return true,
	 * including in the first session. The three more-apps queries return false.
	 */
	@Override
	public boolean shouldDisplayInterstitial(String location) {
		return true;
	}

	@Override
	public boolean shouldDisplayLoadingViewForMoreApps() {
		return false;
	}

	@Override
	public boolean shouldDisplayMoreApps() {
		return false;
	}

	@Override
	public boolean shouldRequestInterstitial(String location) {
		return true;
	}

	@Override
	public boolean shouldRequestInterstitialsInFirstSession() {
		return true;
	}

	@Override
	public boolean shouldRequestMoreApps() {
		return false;
	}

}
