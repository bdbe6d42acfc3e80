// Stand-in for AppFlood's device data collection.
package com.appflood.e;

import android.content.Context;

public class c {
	/** The device data would only go to AppFlood's server, which is never reached: nothing to do. */
	public static void a(Context context) {
	}
}
