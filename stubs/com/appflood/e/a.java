// Stand-in for AppFlood's stored settings: values kept in the "appflood" SharedPreferences.
package com.appflood.e;

import android.content.Context;

public class a {
	/** The stored value of key, "" when none. */
	public static String a(Context context, String key) {
		return context.getSharedPreferences("appflood", Context.MODE_PRIVATE).getString(key, "");
	}
}
