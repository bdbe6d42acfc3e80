// Stand-in for AppFlood's push notifications: a pushed payload is posted as an Android
// notification, title "title" (the app's name when absent), text "text", opening "url" when given;
// its id is "id" (0 when absent).
package com.appflood.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.appflood.AppFlood;

import org.json.JSONObject;

public class b {
	private static final b instance = new b();
	private int style = AppFlood.NOTIFICATION_STYLE_TEXT;
	private boolean ready;

	public static b a() {
		return instance;
	}

	public void a(int style) {
		this.style = style;
	}

	/** Sets up notifications; they are ready from then on. */
	public void a(Context context) {
		ready = true;
	}

	public boolean c() {
		return ready;
	}

	public void a(Context context, JSONObject payload) {
		String text = payload.optString("text", "");
		Notification.Builder builder = new Notification.Builder(context)
				.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(payload.optString("title", String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()))))
				.setContentText(text).setAutoCancel(true);
		if (style != AppFlood.NOTIFICATION_STYLE_TEXT)
			builder.setStyle(new Notification.BigTextStyle().bigText(text));
		String url = payload.optString("url", "");
		if (url.length() > 0)
			builder.setContentIntent(PendingIntent.getActivity(context, 0,
					new Intent(Intent.ACTION_VIEW, Uri.parse(url)), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(payload.optInt("id", 0), builder.build());
	}
}
