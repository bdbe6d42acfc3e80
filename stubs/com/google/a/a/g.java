// Stand-in for the GCM client's registrar. State is kept in the "gcm" SharedPreferences: the
// registration id ("regId") and, per ad type, whether the push server has it ("onServer_TYPE").
// Registering and unregistering send the request intents to the Google services package.
package com.google.a.a;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;

public final class g {
	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("gcm", Context.MODE_PRIVATE);
	}

	/** Checks that the manifest has a receiver that only GCM may send to. */
	static void a(Context context) throws PackageManager.NameNotFoundException {
		ActivityInfo[] receivers = context.getPackageManager()
				.getPackageInfo(context.getPackageName(), PackageManager.GET_RECEIVERS).receivers;
		if (receivers != null)
			for (ActivityInfo r : receivers)
				if ("com.google.android.c2dm.permission.SEND".equals(r.permission))
					return;
		throw new IllegalStateException("No receiver allowed with permission com.google.android.c2dm.permission.SEND");
	}

	/** Asks GCM for a registration id; the answer comes as a REGISTRATION intent. */
	static void a(Context context, String[] senderIds) {
		// Here "app" is the package name, while GCM's registrar sends a PendingIntent.
		context.startService(new Intent("com.google.android.c2dm.intent.REGISTER")
				.setPackage("com.google.android.gsf").putExtra("app", context.getPackageName())
				.putExtra("sender", String.join(",", senderIds)));
	}

	/** Asks GCM to drop the registration; the answer comes as a REGISTRATION intent. */
	static void b(Context context) {
		context.startService(new Intent("com.google.android.c2dm.intent.UNREGISTER")
				.setPackage("com.google.android.gsf").putExtra("app", context.getPackageName()));
	}

	/** Forgets the registration id. */
	static void c(Context context) {
		a(context, "");
	}

	/** The registration id, "" when there is none. */
	static String d(Context context) {
		// The id is kept across app updates here, while GCM's registrar clears it after a version
		// change.
		return prefs(context).getString("regId", "");
	}

	/** Forgets, for every ad type, that the push server has the id. */
	static void e(Context context) {
		SharedPreferences.Editor editor = prefs(context).edit();
		for (String key : prefs(context).getAll().keySet())
			if (key.startsWith("onServer_"))
				editor.remove(key);
		editor.apply();
	}

	static void a(Context context, String registrationId) {
		prefs(context).edit().putString("regId", registrationId).apply();
	}

	/** Whether the push server has the id for the ad type. */
	static boolean a(Context context, int type) {
		return prefs(context).getBoolean("onServer_" + type, false);
	}

	static void a(Context context, boolean registered, int type) {
		prefs(context).edit().putBoolean("onServer_" + type, registered).apply();
	}
}
