// Stand-in for the Flurry analytics SDK: the static calls the app makes. No network; nothing is
// kept beyond what the calls set.
package com.flurry.android;

import android.content.Context;

public final class FlurryAgent {

	private static long continueSessionMillis = 10000;

	private FlurryAgent() {
	}

	public static void setContinueSessionMillis(long millis) {
		continueSessionMillis = millis;
	}

	/**
	 * Starts no session and sends nothing, unlike Flurry; the end-session, event and page-view
	 * calls do nothing either.
	 */
	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static void logEvent(String eventId) {
	}

	public static void onPageView() {
	}
}
