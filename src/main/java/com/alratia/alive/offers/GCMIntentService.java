/*
 * Handles GCM callbacks and turns pushed JSON into notifications. A new registration ID is passed
 * to NotificationHelper.updateRegistration with the value 1. A message's "message" extra must be a
 * JSON array holding exactly one object. Its "id" must be one of 101–110 or 120–124, and then id
 * and p1–p4 go to NotificationHelper.showNotification. Other ids, other array sizes and any
 * exception are dropped without notice. Unregistration and errors do nothing.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.content.Intent;

import com.google.android.gcm.GCMBaseIntentService;

import org.json.JSONArray;
import org.json.JSONObject;

public class GCMIntentService extends GCMBaseIntentService {

	public GCMIntentService() {
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onRegistered(Context context, String regId) {
        // Runs each time GCM delivers a registration ID. The value 1 is forwarded unchanged.
        NotificationHelper.updateRegistration(regId, 1);
	}

	@Override
	protected void onUnregistered(Context context, String regId) {

	}

	@Override
	protected void onMessage(Context context, Intent intent) {
		try {
			// A missing or malformed "message" extra makes this throw. The catch below discards
			// it, so no notification appears.
			JSONArray messageArray = new JSONArray(intent.getStringExtra("message"));

				// Empty arrays and arrays with two or more entries are ignored entirely.
				if (messageArray.length() == 1) {
					JSONObject jsonObject = messageArray.getJSONObject(0);
					if (jsonObject != null) {
						// Every branch makes the same call with the same arguments, so the chain
						// only acts as a list of accepted ids. For example, "111" or "119" matches
						// no branch and shows nothing. optString returns an empty string for an
						// absent key, so missing p1–p4 fields arrive as "".
						if (jsonObject.optString("id").toString().equals("101")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("102")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("103")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("104")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("105")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("106")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("107")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("108")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("109")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("110")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("120")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("121")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("122")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("123")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						} else if (jsonObject.optString("id").toString().equals("124")) {
							NotificationHelper.showNotification(context, jsonObject.optString("id").toString(), jsonObject.optString("p1").toString(),
									jsonObject.optString("p2").toString(), jsonObject.optString("p3").toString(), jsonObject.optString("p4").toString());
						}
					}
				}
		} catch (Exception e) {
			
		}

	}

	/**
	 * GCM errors are ignored here: nothing is logged or retried by this class.
	 */
	@Override
	protected void onError(Context context, String errorId) {
	
	}

	@Override
    protected boolean onRecoverableError(Context context, String errorId) {
       // Defers to the base class, whose return value decides whether GCM retries.
       return super.onRecoverableError(context, errorId);
    }
}
