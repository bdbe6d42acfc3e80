package com.evnetia.star;

import android.os.Handler;
import android.os.Message;

import com.google.ads.AdRequest;

class SdkMessageHandler extends Handler{
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			SDK.initServerParams(SDK.SDKActivity);
			SDK.onlyShowSelf();
			break;
		case 101:
			SDK.gamePauseView(SDK.SDKActivity);
			break;
		case 102:
			
			SDK.gameAgainView();
			break;
		case 103:
			SDK.gameAd_AM.loadAd(new AdRequest());
			SDK.gameAdAction = "admob";
			break;
		case 104:
			SDK.initServerParams(SDK.SDKActivity);
			SDK.cacheGameAd(SDK.SDKActivity);
			break;
		case 105:
			SDK.defualtGameAd(SDK.SDKActivity);
			break;
		case 106:
			SDK.defalutBanner();
			break;
		case 107:
			SDK.adViewBanner(SDK.SDKActivity);
			break;
		case 108:
			SDK.bannerView_AP(SDK.SDKActivity);
			break;
		default:
			break;
		}
	}

}
