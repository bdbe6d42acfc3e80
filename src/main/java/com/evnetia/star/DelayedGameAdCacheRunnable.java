/*
 * Blocks its thread for 800 ms, then posts HANDLER_cache to SDK.handler, even if interrupted
 * early.
 */
package com.evnetia.star;

class DelayedGameAdCacheRunnable implements Runnable {

	@Override
	public void run() {
		try {
			Thread.sleep(800);
		} catch (Exception e) {

		}
		SDK.handler.sendEmptyMessage(SDK.HANDLER_cache);
	}
}
