/*
 * Blocks the thread it runs on for 1000 ms, then posts HANDLER_adRequestBanner to SDK.handler. An
 * interrupt ends the wait early but still posts.
 */
package com.evnetia.star;

class DelayedBannerRequestRunnable implements Runnable {

	@Override
	public void run() {
		try {
			Thread.sleep(1000);
		} catch (Exception e) {

		}
		SDK.handler.sendEmptyMessage(SDK.HANDLER_adRequestBanner);
	}
}
