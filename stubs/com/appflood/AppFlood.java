// Stand-in for the AppFlood SDK: full-screen ads and the style constants. A preload answers
// "no ad" ({"result":"false"}) to its delegate later, on the main thread; nothing is ever shown.
package com.appflood;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class AppFlood {
	public static final int NOTIFICATION_STYLE_TEXT = 1;
	public static final int ICON_STYLE_SINGLE = 1;

	public interface AFEventDelegate {
		void onClick(JSONObject req);

		void onClose(JSONObject req);

		void onFinished(boolean flag, int val);
	}

	public interface AFRequestDelegate {
		void onFinish(JSONObject json);
	}

	/** The session is kept with AppFlood's server, which is never reached. */
	public static void initialize(Context context, String appKey, String secretKey, int adType) {
	}

	/** No ad ever shows, so the delegate never hears an event. */
	public static void setEventDelegate(AFEventDelegate delegate) {
	}

	public static void preload(int adType, final AFRequestDelegate delegate) {
		new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
			@Override
			public void run() {
				JSONObject json = new JSONObject();
				try {
					json.put("result", "false");
				} catch (Exception e) {
				}
				delegate.onFinish(json);
			}
		}, 1000);// a network's answer takes a second
	}

	/** Nothing is preloaded, so nothing shows. */
	public static void showFullScreen(Activity activity) {
	}

	public static void destroy() {
	}
}
