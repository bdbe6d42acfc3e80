/*
 * Updates SDK.hasSureAP and SDK.defalutBanner from MRAID callbacks. No-ad and error events set
 * hasSureAP and post HANDLER_defaultBanner to SDK.handler.
 */
package com.evnetia.star;

import com.kpotndlmsa.luffcvtpze168052.AdCallbackListener.MraidCallbackListener;

class MraidAdListener implements MraidCallbackListener {

	@Override
	public void noAdAvailableListener() {
		SDK.hasSureAP = true;
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultBanner);
	}

	@Override
	public void onAdClickListener() {
	}

	@Override
	public void onAdExpandedListner() {
	}

	@Override
	public void onAdLoadedListener() {
		// defalutBanner is reset to 0 only on a load that arrives while hasSureAP is still false.
		// Once a no-ad event, an error or an earlier load has set the flag, later loads leave the
		// counter alone.
		if (!SDK.hasSureAP)
			SDK.defalutBanner = 0;
		SDK.hasSureAP = true;
	}

	@Override
	public void onAdLoadingListener() {
	}

	@Override
	public void onCloseListener() {
	}

	@Override
	public void onErrorListener(String message) {
		SDK.hasSureAP = true;
		SDK.handler.sendEmptyMessage(SDK.HANDLER_defaultBanner);
	}

}
