package com.evnetia.star;

import com.evnetia.star.model.AdEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * config.json of the ad data zip: {"push": [entry, ...], "splash": [entry, ...]}, each entry
 * {"file": item file in the zip, "weight": 1, "allow_locales": "en_US,..",
 * "block_locales": "..", "category": "..", "category_key": ".."}. Text that does not parse gives
 * no entries.
 */
public class RemoteConfig {
	private final String json;
	private final List<AdEntry> pushItems = new ArrayList<AdEntry>();
	private final List<AdEntry> splashItems = new ArrayList<AdEntry>();

	public RemoteConfig(String json) {
		this.json = json;
	}

	/**
	 * Fills the push and splash lists from json. Each call appends, so a second call doubles the
	 * entries. Text that does not parse leaves both lists as they were.
	 */
	public void parse() {
		try {
			JSONObject jobj = new JSONObject(json);
			readEntries(jobj.optJSONArray("push"), pushItems);
			readEntries(jobj.optJSONArray("splash"), splashItems);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A missing array, or a member that is not an object, adds nothing.
	 */
	private void readEntries(JSONArray arr, List<AdEntry> list) {
		if (arr == null) {
			return;
		}
		for (int i = 0; i < arr.length(); i++) {
			JSONObject obj = arr.optJSONObject(i);
			if (obj == null) {
				continue;
			}
			AdEntry entry = new AdEntry();
			// optString gives "" for a missing key, never null, so these fields are never null
			// here.
			entry.fileName = obj.optString("file");
			// A missing weight counts as 1. baseWeight starts equal to it.
			entry.weight = obj.optInt("weight", 1);
			entry.baseWeight = entry.weight;
			entry.allowedLocales = obj.optString("allow_locales");
			entry.blockedLocales = obj.optString("block_locales");
			entry.categoryName = obj.optString("category");
			entry.categoryKey = obj.optString("category_key");
			list.add(entry);
		}
	}

	public List<AdEntry> getPushItems() {
		return pushItems;
	}

	public List<AdEntry> getSplashItems() {
		return splashItems;
	}
}
