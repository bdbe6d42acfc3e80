package com.evnetia.star;

import com.evnetia.star.ads.AdReadyListener;

/**
 * Posts message 105 when invoked.
 */
class Message105Retry implements AdReadyListener {

	@Override
	public void onAdReady() {
		SDK.handler.sendEmptyMessage(105);
	}

}
