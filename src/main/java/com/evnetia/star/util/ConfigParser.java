package com.evnetia.star.util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reads an online parameter written as "key=value;key=value" into a map, in the order written.
 * A pair without '=' or with an empty key is skipped; null or empty text gives an empty map.
 */
public class ConfigParser {
	public static Map<String, String> parse(String text) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		if (text == null) {
			return map;
		}
		for (String pair : text.split(";")) {
			int pos = pair.indexOf('=');
			// pos > 0 skips a pair starting with '='. The trimmed key must not be empty either, so
			// " =1" is skipped.
			if (pos > 0 && pair.substring(0, pos).trim().length() > 0) {
				// A repeated key keeps its first position but takes the last value.
				map.put(pair.substring(0, pos).trim(), pair.substring(pos + 1).trim());
			}
		}
		return map;
	}
}
