/*
 * When a game ad closes, resets SDK.defualtGameAd to 0 and caches the next one through
 * SDK.cacheGameAd with the held activity. Click and finish events are ignored.
 */
package com.evnetia.star;

import android.app.Activity;

import com.appflood.AppFlood.AFEventDelegate;

import org.json.JSONObject;

/**
 * appflood game ad event listener
 * 
 */
class AppFloodEventListener implements AFEventDelegate {

	private final Activity activity;

	AppFloodEventListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(JSONObject req) {

	}

	@Override
	public void onClose(JSONObject req) {
		SDK.defualtGameAd = 0;
		// Cache the next GAD
		SDK.cacheGameAd(activity);
	}

	@Override
	public void onFinished(boolean flag, int val) {

	}

}
