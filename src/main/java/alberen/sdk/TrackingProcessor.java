/*
 * Performs one fire-and-forget tracking request. The constructor only stores its three values, and
 * run() does all the work on whatever thread executes it. run() drops null, blank or "na" URLs,
 * fills {bannerlocation} and then the remaining macros, sends a GET that does not follow
 * redirects, and drains the body. It closes the stream and disconnects in every case. Any failure
 * is reported through DebugTrack and is never thrown to the executor.
 */
package alberen.sdk;

import android.util.Log;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one tracking hit: fills the URL's macros and requests it with a plain GET. Run it through
 * TrackingPool, never on the UI thread.
 */
public class TrackingProcessor implements Runnable {
	private static final int TIMEOUT = 10000;

	private final String strUrl;
	private final String strKind;
	private final String strLocation;

	/**
	 * @param url      tracking URL, possibly with {…} macros
	 * @param kind     what is tracked ("Log", "Opportunity", "Impression", …); used only for logging
	 * @param location banner location that replaces {bannerlocation}
	 */
	public TrackingProcessor(String url, String kind, String location) {
		this.strUrl = url;
		this.strKind = kind;
		this.strLocation = location;
	}

	public void run() {
		if (strUrl == null)
			return;
		String url = strUrl.trim();
		// An empty URL or the server's "na" placeholder means there is nothing to track.
		if (url.length() == 0 || url.equalsIgnoreCase("na"))
			return;
		HttpURLConnection conn = null;
		InputStream in = null;
		try {
			if (strLocation != null)
				url = url.replace("{bannerlocation}", URLEncoder.encode(strLocation, "UTF-8"));
			url = MacroHandling.MacroReplacing(url, "url");
			// Any spaces that are still present after macro replacement are escaped by hand, so "a
			// b" becomes "a%20b".
			url = url.replace(" ", "%20");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			// With redirects off, a 3xx answer counts as the completed hit and only the first
			// server is contacted.
			conn.setInstanceFollowRedirects(false);
			int code = conn.getResponseCode();
			// The body is read and dropped so the hit completes on the server side.
			in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
			if (in != null) {
				byte[] buffer = new byte[1024];
				while (in.read(buffer) != -1) {
				}
			}
			if (AlberenConstants.flagdebug)
				Log.d("TrackingProcessor", strKind + " " + code + " " + url);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "run()", "", AlberenConstants.strPublisherId, "", url, "TrackingProcessor", 0);
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception e) {
			}
			if (conn != null)
				conn.disconnect();
		}
	}
}
