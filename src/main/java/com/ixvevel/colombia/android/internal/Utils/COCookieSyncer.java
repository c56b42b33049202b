/*
 * Copies cookies between two jars. It reads the shared COHttpClient's cookie store and keeps the
 * live ad-server cookies. It rewrites each one as a Set-Cookie string for the URL it belongs to,
 * writes them into the WebView CookieManager and then persists that jar. Filtering works on a copy
 * taken under the store's lock, so the HTTP threads can keep adding cookies meanwhile. Each stage
 * fails on its own: a bad cookie is skipped, and a missing CookieManager ends the sync.
 */
package com.ixvevel.colombia.android.internal.Utils;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.ixvevel.colombia.android.internal.ColombiaSDKUtil;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Settings;
import com.ixvevel.colombia.android.internal.HttpClient.COHttpClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.ClientCookie;
import org.apache.http.cookie.Cookie;

/**
 * Copies the ad-server cookies that the shared HTTP client received into the WebView cookie jar,
 * so pages opened in a WebView carry the same ad-server identity as the SDK's own requests.
 */
public class COCookieSyncer {

	private static final String LOG_TAG = "[Colombia]-2.6.3COCookieSyncer";

	private COCookieSyncer() {
	}

	/**
	 * Copies every unexpired cookie of COHttpClient's store whose domain is Settings.COOKIE_DOMAIN
	 * or one of its subdomains into android.webkit.CookieManager, then flushes it. Never throws: the
	 * WebView cookie jar may be missing or unusable on the calling thread, which is only logged.
	 *
	 * @param items accepted for the callers (the ad manager's served item ids, or null); not used.
	 */
	public static void syncCookies(Set<String> items) {
		List<Cookie> cookies = copyAdServerCookies();
		// Returning here means CookieManager is not touched at all when there is nothing to copy.
		if (cookies.isEmpty()) {
			Log.internal(LOG_TAG, "No ad server cookies to sync");
			return;
		}
		CookieManager cookieManager;
		try {
			cookieManager = CookieManager.getInstance();
		} catch (Exception e) {
			Log.internal(LOG_TAG, "CookieManager unavailable", e);
			return;
		}
		if (cookieManager == null) {
			return;
		}
		// Each cookie is set on its own, so one rejected cookie does not stop the rest.
		for (Cookie cookie : cookies) {
			try {
				cookieManager.setCookie(getCookieUrl(cookie), toSetCookieHeader(cookie));
			} catch (Exception e) {
				Log.internal(LOG_TAG, "Could not set cookie " + cookie.getName(), e);
			}
		}
		// Flushed once after all the cookies, not once per cookie.
		flush(cookieManager);
	}

	/**
	 * The store's unexpired cookies for the ad-server domain, copied under the store's lock
	 * (BasicCookieStore synchronizes on itself and hands out a live view).
	 */
	private static List<Cookie> copyAdServerCookies() {
		List<Cookie> result = new ArrayList<Cookie>();
		try {
			CookieStore store = COHttpClient.getInstance().getCookieStore();
			if (store == null) {
				return result;
			}
			List<Cookie> all;
			synchronized (store) {
				all = new ArrayList<Cookie>(store.getCookies());
			}
			// One timestamp for the whole pass, so every cookie is judged against the same moment.
			Date now = new Date();
			for (Cookie cookie : all) {
				if (cookie != null && !cookie.isExpired(now) && isAdServerDomain(cookie.getDomain())) {
					result.add(cookie);
				}
			}
		} catch (Exception e) {
			Log.internal(LOG_TAG, "Could not read the cookie store", e);
		}
		return result;
	}

	private static boolean isAdServerDomain(String domain) {
		if (domain == null) {
			return false;
		}
		// Both sides lose their leading dots and are lower-cased. ".B.Example" matches a base of
		// "b.example", and "x.b.example" matches as a subdomain. "xb.example" does not match,
		// because the suffix must start with a dot.
		String base = stripLeadingDots(Settings.COOKIE_DOMAIN).toLowerCase(Locale.US);
		String d = stripLeadingDots(domain).toLowerCase(Locale.US);
		return d.equals(base) || d.endsWith("." + base);
	}

	private static String stripLeadingDots(String domain) {
		// Stops at the first character that is not a dot, so "..a.b" gives "a.b" and an all-dot
		// string gives "".
		int i = 0;
		while (i < domain.length() && domain.charAt(i) == '.') {
			i++;
		}
		return domain.substring(i);
	}

	private static String getCookieUrl(Cookie cookie) {
		String path = cookie.getPath();
		// A path without a leading slash would give a malformed URL, so it falls back to the root.
		if (path == null || !path.startsWith("/")) {
			path = "/";
		}
		// Secure cookies get an https URL and others an http one. For example, a non-secure cookie
		// for ".b.example" with path "/x" gives the http URL with host b.example and path /x.
		return (cookie.isSecure() ? "https://" : "http://") + stripLeadingDots(cookie.getDomain()) + path;
	}

	/**
	 * Set-Cookie form understood by CookieManager, e.g.
	 * "uid=42; Domain=.adserver.example; Path=/; Expires=Thu, 01 Jan 2026 00:00:00 GMT; Secure".
	 * Domain is only written when the server set it, so host-only cookies stay host-only.
	 */
	private static String toSetCookieHeader(Cookie cookie) {
		StringBuilder sb = new StringBuilder();
		// A null value is written as empty, so the header never reads "name=null".
		sb.append(cookie.getName()).append('=').append(cookie.getValue() == null ? "" : cookie.getValue());
		if (cookie instanceof ClientCookie && ((ClientCookie) cookie).containsAttribute(ClientCookie.DOMAIN_ATTR)) {
			sb.append("; Domain=").append(cookie.getDomain());
		}
		if (cookie.getPath() != null) {
			sb.append("; Path=").append(cookie.getPath());
		}
		if (cookie.getExpiryDate() != null) {
			// A new formatter is made on each call because SimpleDateFormat is not thread-safe.
			// Locale.US keeps the day and month names in English, as the header format needs.
			SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
			format.setTimeZone(TimeZone.getTimeZone("GMT"));
			sb.append("; Expires=").append(format.format(cookie.getExpiryDate()));
		}
		if (cookie.isSecure()) {
			sb.append("; Secure");
		}
		return sb.toString();
	}

	@SuppressWarnings("deprecation")
	private static void flush(CookieManager cookieManager) {
		try {
			// From API 21, CookieManager.flush persists the jar itself. Earlier versions need
			// CookieSyncManager, which requires a context, so without one the sync is skipped.
			if (Build.VERSION.SDK_INT >= 21) {
				cookieManager.flush();
			} else {
				Context context = ColombiaSDKUtil.getContext();
				if (context != null) {
					CookieSyncManager.createInstance(context).sync();
				}
			}
		} catch (Exception e) {
			Log.internal(LOG_TAG, "Cookie flush failed", e);
		}
	}
}
