// Stand-in for Umeng analytics and online configuration. The online parameters come from a JSON
// object file named by the system property "umeng.online.params" (none when unset); nothing is
// sent anywhere, so the analytics calls do nothing.
package com.umeng.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class MobclickAgent {
	private static volatile JSONObject params = new JSONObject();
	private static UmengOnlineConfigureListener listener;

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setSessionContinueMillis(long millis) {
	}

	public static void setOnlineConfigureListener(UmengOnlineConfigureListener l) {
		listener = l;
	}

	/** Reads the named file, keeps its values and hands them to the listener on the main thread. */
	public static void updateOnlineConfig(Context context) {
		JSONObject read = new JSONObject();
		// Umeng's SDK fetches these from its server; here a local file supplies them.
		String path = System.getProperty("umeng.online.params");
		if (path != null) {
			try {
				read = new JSONObject(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
			} catch (Exception e) {
				Log.e("MobclickAgent", "online parameters not read from " + path, e);
			}
		}
		params = read;
		final JSONObject data = read;
		final UmengOnlineConfigureListener l = listener;
		if (l != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					l.onDataReceived(data);
				}
			});
		}
	}

	public static String getConfigParams(Context context, String key) {
		return params.optString(key, "");
	}
}
