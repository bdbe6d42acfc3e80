package com.evnetia.star;

import com.chartboost.sdk.Chartboost;

/**
 * Asks Chartboost to cache an interstitial.
 */
class ChartboostPreloadRunnable implements Runnable {

	@Override
	public void run() {
		Chartboost.sharedChartboost().cacheInterstitial();
	}

}
