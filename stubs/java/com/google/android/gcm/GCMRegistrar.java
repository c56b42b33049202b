// Stand-in for the legacy GCM client library: no push server. register() reaches no server, so
// the registration id stays "" until a REGISTRATION intent carrying "registration_id" is handed
// to the app's GCMBaseIntentService, which stores it here (in shared preferences).
package com.google.android.gcm;

import android.content.Context;
import android.content.SharedPreferences;

public final class GCMRegistrar {

	private static final String PREFS = "com.google.android.gcm";
	private static final String KEY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** The stand-in device accepts GCM. */
	public static void checkDevice(Context context) {
	}

	/** Nothing to check: registration is handed in by tests, not by a receiver. */
	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	public static void register(Context context, String... senderIds) {
		// No server: the request goes nowhere and no id comes back by itself.
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(KEY_REG_ID, regId).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
