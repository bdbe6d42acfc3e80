/*
 * Relays result messages from LinearBannerView to its listener: 101 calls onAdLoaded and 102 calls
 * onAdFailed; other codes, or a null listener, are ignored.
 */
package com.evnetia.star.ads;

import android.os.Handler;
import android.os.Message;

class LinearBannerHandler extends Handler {
	final LinearBannerView owner;
	LinearBannerHandler(LinearBannerView owner) { this.owner = owner; }

	@Override
	public void handleMessage(Message msg) {

		if(owner.adListener != null)
		{
			switch(msg.what) {
			case 101: // success
				owner.adListener.onAdLoaded();
				break;
			case 102: // failed
				owner.adListener.onAdFailed();
				break;
			}
		}
	}
}
