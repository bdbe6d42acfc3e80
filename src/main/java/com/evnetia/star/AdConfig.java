package com.evnetia.star;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads one push entry's item file into AdvertSettings:
 * {"pname": "com.example.game", "title": "..", "text": "..", "img": "http://../icon.png",
 * "urls": ["market://details?id=com.example.game", "http://.."], "filters": ["com.example.game"],
 * "style": 0, "icon": 1, "id": 1, "download": "http://../game.apk", "tag": "a,b"}.
 * An item with "download" is an APK push. Text that does not parse leaves the fields unset.
 */
public class AdConfig {
	private final String json;
	private final AdvertSettings settings = new AdvertSettings();

	public AdConfig(String json) {
		this.json = json;
	}

	public AdvertSettings getSettings() {
		return settings;
	}

	/**
	 * A missing key or a non-array value gives an empty array, never null.
	 */
	private static String[] readStringArray(JSONObject jobj, String key) throws JSONException {
		List<String> list = new ArrayList<String>();
		JSONArray arr = jobj.optJSONArray(key);
		for (int i = 0; arr != null && i < arr.length(); i++) {
			list.add(arr.getString(i));
		}
		return list.toArray(new String[0]);
	}

	public void parse() {
		try {
			JSONObject jobj = new JSONObject(json);
			// optString gives "" for a missing key, so trim() never sees null.
			settings.packageName = jobj.optString("pname").trim();
			// The APK file takes the package name as its name.
			settings.fileName = settings.packageName;
			settings.title = jobj.optString("title");
			settings.text = jobj.optString("text");
			settings.imageUrl = jobj.optString("img").trim();
			settings.urls = readStringArray(jobj, "urls");
			settings.filters = readStringArray(jobj, "filters");
			settings.style = jobj.optInt("style", PushNotifier.STYLE_STANDARD);
			settings.iconType = jobj.optInt("icon", 0);
			settings.notificationId = jobj.optInt("id", 0);
			settings.downloadUrl = jobj.optString("download").trim();
			// Only a non-empty download link, after trimming, marks an APK push.
			settings.apkDownload = settings.downloadUrl.length() > 0;
			// A missing "tag" gives one empty string, not an empty array; "a,b" gives {"a", "b"}.
			settings.tags = jobj.optString("tag").split(",");
		} catch (JSONException e) {
			// Fields set before the failing key keep their values; the rest stay unset.
			e.printStackTrace();
		}
	}
}
