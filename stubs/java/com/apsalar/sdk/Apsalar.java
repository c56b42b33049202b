// Stand-in for the Apsalar attribution SDK: the static calls the app makes. No network; it keeps
// only the heartbeat switch, which the app reads back.
package com.apsalar.sdk;

import android.content.Context;

/**
 * Session and event calls are empty here; the real SDK records them.
 */
public final class Apsalar {

	private static boolean heartbeatEnabled;

	private Apsalar() {
	}

	public static void startSession(Context context, String apiKey, String secret) {
	}

	public static void event(String name) {
	}

	public static boolean isHeartbeatEnabled() {
		return heartbeatEnabled;
	}

	public static void enableHeartbeat(boolean enabled) {
		heartbeatEnabled = enabled;
	}

	public static void unregisterApsalarReceiver() {
	}
}
