// Stand-in for the legacy GCM client library: no push server. register() answers as the GCM
// service does: it broadcasts a REGISTRATION intent to the app's package carrying a new
// "registration_id" (made from the sender id, the package and a random part), which the
// library's receiver (GCMBroadcastReceiver) hands to the app's GCMBaseIntentService; that stores
// the id here (in shared preferences). Until then the id is "".
package com.google.android.gcm;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class GCMRegistrar {

	private static final String PREFS = "com.google.android.gcm";
	private static final String KEY_REG_ID = "regId";

	private GCMRegistrar() {
	}

	/** The stand-in device accepts GCM. */
	public static void checkDevice(Context context) {
	}

	/** Nothing to check: the manifest declares GCMBroadcastReceiver. */
	public static void checkManifest(Context context) {
	}

	public static String getRegistrationId(Context context) {
		return prefs(context).getString(KEY_REG_ID, "");
	}

	/**
	 * Unlike the library, which asks the GCM service, the id is made up here and broadcast
	 * straight back to the app's own package.
	 */
	public static void register(Context context, String... senderIds) {
		String id = (senderIds.length > 0 ? senderIds[0] : "") + ":" + context.getPackageName() + ":"
				+ java.util.UUID.randomUUID();
		Intent registration = new Intent(GCMBaseIntentService.INTENT_FROM_GCM_REGISTRATION_CALLBACK);
		registration.setPackage(context.getPackageName());
		registration.addCategory(context.getPackageName());
		registration.putExtra(GCMBaseIntentService.EXTRA_REGISTRATION_ID,
				android.util.Base64.encodeToString(id.getBytes(), android.util.Base64.NO_WRAP | android.util.Base64.URL_SAFE));
		context.sendBroadcast(registration);
	}

	static void setRegistrationId(Context context, String regId) {
		prefs(context).edit().putString(KEY_REG_ID, regId).commit();
	}

	private static SharedPreferences prefs(Context context) {
		return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}
}
