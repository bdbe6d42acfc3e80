/*
 * Blocks its thread for 800 ms, then posts HANDLER_onlyShowSelf to SDK.handler. An interrupt cuts
 * the wait short but still posts.
 */
package com.evnetia.star;

class DelayedOnlyShowSelfRunnable implements Runnable {

	@Override
	public void run() {
		try {
			Thread.sleep(800);
		} catch (Exception e) {

		}
		SDK.handler.sendEmptyMessage(SDK.HANDLER_onlyShowSelf);
	}
}
