/*
 * Runs SDK ad and pause-screen actions on this Handler's thread, chosen by the message's what
 * code. Each case calls static members of SDK, mostly passing SDKActivity. Unknown codes are
 * ignored.
 */
package com.evnetia.star;

import android.os.Handler;
import android.os.Message;

import com.google.ads.AdRequest;

class SdkMessageHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case SDK.HANDLER_onlyShowSelf:
			// initServerParams runs before onlyShowSelf here, and before cacheGameAd in the cache
			// case.
			SDK.initServerParams(SDK.SDKActivity);
			SDK.onlyShowSelf();
			break;
		case SDK.HANDLER_PAUSEGAME:
			SDK.gamePauseView(SDK.SDKActivity);
			break;
		case SDK.HANDLER_AGAINGAME:
			
			SDK.gameAgainView();
			break;
		case SDK.HANDLER_GAMEADAM:
			SDK.gameAd_AM.loadAd(new AdRequest());
			// The action is recorded as "admob" as soon as the request is issued, without waiting
			// for it to load.
			SDK.gameAdAction = "admob";
			break;
		case SDK.HANDLER_cache:
			SDK.initServerParams(SDK.SDKActivity);
			SDK.cacheGameAd(SDK.SDKActivity);
			break;
		case SDK.HANDLER_defaultGameAD:
			SDK.defualtGameAd(SDK.SDKActivity);
			break;
		case SDK.HANDLER_defaultBanner:
			SDK.defalutBanner();
			break;
		case SDK.HANDLER_adRequestBanner:
			SDK.adViewBanner(SDK.SDKActivity);
			break;
		case SDK.HANDLER_Ap:
			SDK.bannerView_AP(SDK.SDKActivity);
			break;
		// Codes not listed above are ignored.
		default:
			break;
		}
	}

}
