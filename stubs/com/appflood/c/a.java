// Stand-in for AppFlood's icon ads: each pushed icon is kept as a record (its payload) under its
// name in the "appflood_icons" SharedPreferences, with the icon style under "icon_style".
package com.appflood.c;

import android.content.Context;

import org.json.JSONObject;

public class a {
	private static final a instance = new a();
	private int style;

	public static a a() {
		return instance;
	}

	public void b(int style) {
		this.style = style;
	}

	/** Sets up icon ads: records the icon style. */
	public void a(Context context) {
		context.getSharedPreferences("appflood_icons", Context.MODE_PRIVATE).edit().putInt("icon_style", style).apply();
	}

	/** Keeps the pushed icon under its name. */
	public void a(Context context, JSONObject payload) {
		context.getSharedPreferences("appflood_icons", Context.MODE_PRIVATE).edit()
				.putString(payload.optString("name", ""), payload.toString()).apply();
	}

	/** Removes the named icon. */
	public static void a(Context context, String name) {
		context.getSharedPreferences("appflood_icons", Context.MODE_PRIVATE).edit().remove(name).apply();
	}
}
