package com.evnetia.star;

import com.evnetia.star.ads.AdReadyListener;

/**
 * Posts message 105 once an ad is ready.
 */
class NextGameAdCallback implements AdReadyListener {

	@Override
	public void onAdReady() {
		SDK.handler.sendEmptyMessage(105);
	}

}
