/*
 * Subclasses build one request URL at a time in a StringBuilder. initUrlString resets it to the
 * base plus the handler, addParam appends encoded pairs, and getFinalUrlString reads it out. The
 * separator for each pair is worked out from the text built so far, not from a counter, so a base
 * URL that already carries a query is continued.
 */
package com.ixvevel.colombia.android.internal;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Assembles a GET URL: initUrlString sets base URL plus handler, each addParam appends one query
 * parameter, getFinalUrlString returns the result. Not thread-safe; one instance per URL.
 */
public abstract class BaseUrlGenerator {

	private static final String LOG_TAG = "[Colombia]-2.6.3BaseUrlGenerator";

	/**
	 * Starts empty, so calling addParam before initUrlString builds a bare query such as "?a=1".
	 */
	private StringBuilder urlString = new StringBuilder();

	/**
	 * Starts a new URL, dropping any parameters added before: baseUrl followed by handler, e.g.
	 * "https://adserver.example" + "/cde/data/v4.htm". Either part may be null (left out).
	 */
	protected void initUrlString(String baseUrl, String handler) {
		urlString = new StringBuilder();
		if (baseUrl != null) {
			urlString.append(baseUrl);
		}
		if (handler != null) {
			urlString.append(handler);
		}
	}

	/**
	 * Appends key=value, the value URL-encoded as UTF-8, after "?" for the first parameter and
	 * "&" for later ones. A null or empty value (or a null or empty key) adds nothing, so no
	 * parameter is ever sent as "null".
	 */
	protected void addParam(String key, String value) {
		if (key == null || key.length() == 0 || value == null || value.length() == 0) {
			return;
		}
		String encoded;
		try {
			encoded = URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported; kept only because the API declares it.
			Log.internal(LOG_TAG, "UTF-8 not supported, parameter " + key + " dropped", e);
			return;
		}
		// Starting from "h", addParam("q", "a b") and then addParam("n", "2") give "h?q=a+b&n=2".
		// Only the value is encoded, never the key.
		urlString.append(getSeparator()).append(key).append('=').append(encoded);
	}

	private String getSeparator() {
		// Finds the first '?' anywhere in the text, so a '?' inside the handler also counts as the
		// start of the query.
		int query = urlString.indexOf("?");
		if (query < 0) {
			return "?";
		}
		// For example, "h?" and "h?a=1&" get no separator, while "h?a=1" gets "&".
		int last = urlString.length() - 1;
		// Base URL already ending in "?" or "&" needs no extra separator.
		if (last == query || urlString.charAt(last) == '&') {
			return "";
		}
		return "&";
	}

	protected String getFinalUrlString() {
		return urlString.toString();
	}
}
