/*
 * Looks up the advertising id on its own daemon thread, with an atomic flag that keeps lookups
 * from overlapping. retrieveAndSetAAID claims the flag and starts the thread. fetch makes the
 * blocking Play services call and writes the result into the shared Settings. The flag is released
 * in a finally block, however the lookup ends.
 */
package com.ixvevel.colombia.android.internal.Utils;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Settings;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fetches the Google advertising id through Play services off the main thread and stores it, with
 * the limit-ad-tracking flag, in Settings for the following ad requests.
 */
public class AdvertisingIDUtil {

	private static final String LOG_TAG = "[Colombia]-2.6.3AdvertisingIDUtil";

	/**
	 * Set while a lookup runs, so the calls made by every ad request sent without an id start at
	 * most one lookup at a time.
	 */
	private static final AtomicBoolean FETCHING = new AtomicBoolean(false);

	private AdvertisingIDUtil() {
	}

	/**
	 * Starts the lookup on a background thread and returns at once. On success Settings gets the
	 * id and the limit-ad-tracking flag; on any failure (no Play services, null context, ...) it is
	 * only logged and Settings stay as they are. Ignored while a lookup is already running.
	 */
	public static void retrieveAndSetAAID(Context context) {
		if (context == null) {
			Log.internal(LOG_TAG, "No context, advertising id not fetched");
			return;
		}
		// compareAndSet claims the flag atomically, so when two callers race here exactly one of
		// them starts a thread.
		if (!FETCHING.compareAndSet(false, true)) {
			Log.internal(LOG_TAG, "Advertising id lookup already running");
			return;
		}
		Context appContext = context.getApplicationContext();
		// The thread keeps only the application context, so no Activity is held while the lookup
		// blocks.
		final Context ctx = appContext != null ? appContext : context;
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					fetch(ctx);
				} finally {
					// Released even when fetch throws; otherwise the flag would stay set and block
					// every later lookup.
					FETCHING.set(false);
				}
			}
		}, "Colombia-AAID");
		// A daemon thread, so a lookup that is still blocking does not keep the JVM from exiting.
		thread.setDaemon(true);
		try {
			thread.start();
		} catch (Throwable t) {
			// If the thread never starts, its finally block never runs, so the flag is released
			// here instead.
			FETCHING.set(false);
			Log.internal(LOG_TAG, "Could not start advertising id lookup", t);
		}
	}

	private static void fetch(Context ctx) {
		try {
			// This call blocks on Play services, which is why it runs off the calling thread.
			AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(ctx);
			if (info == null) {
				Log.internal(LOG_TAG, "No advertising id info");
				return;
			}
			// Everything is read before anything is written, so a failure up to this point leaves
			// both Settings values untouched.
			boolean limitTracking = info.isLimitAdTrackingEnabled();
			Settings.getSettings().setAaid(info.getId());
			Settings.getSettings().setLimitTrackingEnabled(limitTracking);
			Log.debug(LOG_TAG, "Advertising id set, limit ad tracking: " + limitTracking);
		} catch (Exception e) {
			// GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException,
			// IOException, IllegalStateException, SecurityException, ...
			Log.internal(LOG_TAG, "Advertising id not available", e);
		} catch (LinkageError e) {
			// Play services library missing from the build.
			Log.internal(LOG_TAG, "Play services not present", e);
		}
	}
}
