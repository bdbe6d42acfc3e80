package com.evnetia.star;

import com.evnetia.star.ads.AdTimeoutListener;

/**
 * Moves the game-ad rotation on (message 105) when the ad is late.
 */
class NextGameAdCallback implements AdTimeoutListener {

	@Override
	public void onAdTimeout() {
		// Only posts the message; the work runs on SDK.handler's thread.
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultGameAD);
	}

}
