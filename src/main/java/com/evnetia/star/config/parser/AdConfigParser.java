package com.evnetia.star.config.parser;

import android.text.TextUtils;

import com.evnetia.star.model.AdEntry;
import com.evnetia.star.util.ConfigParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads the networks and their weights from the ngs_ctrl (game ads) and banner_ctrl (banners)
 * parameters, written "network=weight;network=weight". An absent or empty parameter gives null
 * (no ads of that kind); a pair whose weight is not a whole number is skipped.
 */
public class AdConfigParser {
	/**
	 * Ads and banners share one format, so both go through parse.
	 */
	public List<AdEntry> parseAds(String text) {
		return parse(text);
	}

	public List<AdEntry> parseBanners(String text) {
		return parse(text);
	}

	/**
	 * Gives an empty list, not null, when there are pairs but none has a whole-number weight.
	 * Entries keep the written order.
	 */
	private List<AdEntry> parse(String text) {
		if (TextUtils.isEmpty(text)) {
			return null;
		}
		List<AdEntry> list = new ArrayList<AdEntry>();
		for (Map.Entry<String, String> pair : ConfigParser.parse(text).entrySet()) {
			try {
				AdEntry entry = new AdEntry();
				entry.weight = Integer.parseInt(pair.getValue());
				entry.network = pair.getKey();
				list.add(entry);
			} catch (NumberFormatException e) {
			}
		}
		return list;
	}
}
