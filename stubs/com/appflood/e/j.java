// Stand-in for AppFlood's address helper.
package com.appflood.e;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class j {
	/** The address with the parameters appended as a URL-encoded query. */
	public static URL b(String endpoint, Map params) throws MalformedURLException, UnsupportedEncodingException {
		StringBuilder sb = new StringBuilder(endpoint);
		char sep = endpoint.indexOf('?') < 0 ? '?' : '&';
		for (Object o : params.entrySet()) {
			Map.Entry e = (Map.Entry) o;
			sb.append(sep).append(URLEncoder.encode(String.valueOf(e.getKey()), "UTF-8")).append('=')
					.append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
			sep = '&';
		}
		return new URL(sb.toString());
	}
}
