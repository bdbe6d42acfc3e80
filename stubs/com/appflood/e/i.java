// Stand-in for AppFlood's helpers: JSON and text reading, logging.
package com.appflood.e;

import android.util.Log;

import org.json.JSONObject;

public class i {
	/** The JSON object in text, null when it does not parse. */
	public static JSONObject f(String text) {
		try {
			return new JSONObject(text);
		} catch (Exception e) {
			return null;
		}
	}

	public static int a(JSONObject json, String key, int fallback) {
		return json.optInt(key, fallback);
	}

	public static String a(JSONObject json, String key, String fallback) {
		return json.optString(key, fallback);
	}

	/** The number in text, fallback when it is not one. */
	public static int a(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (Exception e) {
			return fallback;
		}
	}

	/** Whether text is null or empty. */
	public static boolean h(String text) {
		return text == null || text.length() == 0;
	}

	public static void a(Throwable e, String message) {
		Log.w("AppFlood", message, e);
	}

	public static void b(Throwable e, String message) {
		Log.e("AppFlood", message, e);
	}
}
