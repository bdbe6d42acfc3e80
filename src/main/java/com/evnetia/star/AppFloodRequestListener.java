/*
 * Sets SDK.hasCacheAF only when the response's "result" field equals "true", ignoring case. A
 * missing field throws JSONException, which is printed and leaves the flag unchanged.
 */
package com.evnetia.star;

import com.appflood.AppFlood.AFRequestDelegate;

import org.json.JSONException;
import org.json.JSONObject;

class AppFloodRequestListener implements AFRequestDelegate {

	@Override
	public void onFinish(JSONObject json) {
		String status = "";
		try {
			status = json.getString("result");
			if (status.equalsIgnoreCase("true")) {
				SDK.hasCacheAF = true;
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
