/*
 * Static helpers around Apache HTTP types. Two of them format headers or cookies into one log line
 * and skip null entries; the third decides from the status line whether a reply may be processed
 * further.
 */
package com.ixvevel.colombia.android.internal.Utils;

import java.util.List;

import org.apache.http.Header;
import org.apache.http.StatusLine;
import org.apache.http.cookie.Cookie;

/**
 * Debug text for headers and cookies, and the status check for ad-server replies.
 */
public class COHttpUtils {

	private COHttpUtils() {
	}

	/**
	 * One "name: value" per header, separated by "; ", e.g. "Content-Type: text/json; Server: x".
	 * A null array gives "null", an empty one "".
	 */
	public static String printHeaders(Header[] headers) {
		if (headers == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (Header header : headers) {
			if (header == null) {
				continue;
			}
			// The separator goes before every written entry except the first, so skipped null
			// headers leave no stray "; ".
			if (sb.length() > 0) {
				sb.append("; ");
			}
			sb.append(header.getName()).append(": ").append(header.getValue());
		}
		return sb.toString();
	}

	/**
	 * One bracketed entry per cookie, e.g. "[uid=42; domain=.adserver.example; path=/; expires=...;
	 * secure]". A null list gives "null", an empty one "". The list is copied first, since the
	 * cookie store hands out a live view that other threads may be changing.
	 */
	public static String printCookies(List<Cookie> cookies) {
		if (cookies == null) {
			return "null";
		}
		Object[] copy = cookies.toArray();
		StringBuilder sb = new StringBuilder();
		for (Object o : copy) {
			// toArray returns Object, so each entry is type-checked, and null entries fail the
			// instanceof test and are skipped.
			if (!(o instanceof Cookie)) {
				continue;
			}
			Cookie cookie = (Cookie) o;
			sb.append('[').append(cookie.getName()).append('=').append(cookie.getValue());
			sb.append("; domain=").append(cookie.getDomain());
			sb.append("; path=").append(cookie.getPath());
			if (cookie.getExpiryDate() != null) {
				// Appends the Date's default toString, in the device's time zone, not in the
				// cookie header format.
				sb.append("; expires=").append(cookie.getExpiryDate());
			}
			if (cookie.isSecure()) {
				sb.append("; secure");
			}
			sb.append(']');
		}
		return sb.toString();
	}

	/**
	 * True only for a 2xx status; null gives false.
	 */
	public static boolean httpShouldContinue(StatusLine statusLine) {
		if (statusLine == null) {
			return false;
		}
		int code = statusLine.getStatusCode();
		// For example, 200 and 204 give true, while 304 and 404 give false.
		return code >= 200 && code < 300;
	}
}
