package com.evnetia.star;

import com.evnetia.star.ads.AdReadyListener;

/**
 * Posts message 106 once an ad is ready.
 */
class SendMessage106Callback implements AdReadyListener {

	@Override
	public void onAdReady() {
		SDK.handler.sendEmptyMessage(106);
	}

}
