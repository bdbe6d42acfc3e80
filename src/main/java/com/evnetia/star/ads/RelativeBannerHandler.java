/*
 * Forwards RelativeBannerView results to its listener on the handler's thread: 101 calls
 * onAdLoaded and 102 calls onAdFailed; other codes, or a null listener, do nothing.
 */
package com.evnetia.star.ads;

import android.os.Handler;
import android.os.Message;

class RelativeBannerHandler extends Handler {
	final RelativeBannerView owner;
	RelativeBannerHandler(RelativeBannerView owner) { this.owner = owner; }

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
