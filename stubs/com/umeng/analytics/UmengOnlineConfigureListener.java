// Stand-in for Umeng analytics: the listener that receives the online parameters.
package com.umeng.analytics;

import org.json.JSONObject;

public interface UmengOnlineConfigureListener {
	void onDataReceived(JSONObject data);
}
