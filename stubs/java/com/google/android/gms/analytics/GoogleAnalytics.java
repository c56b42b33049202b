// Stand-in for Google Analytics (Play services): one instance per process that hands out
// trackers. No network.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;

public final class GoogleAnalytics {

	private static GoogleAnalytics instance;

	private final Context context;
	private boolean autoActivityReports;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context.getApplicationContext());
		}
		return instance;
	}

	/** configResId is the tracker's xml resource (R.xml.app_tracker). */
	public Tracker newTracker(int configResId) {
		return new Tracker(configResId);
	}

	public void enableAutoActivityReports(Application application) {
		// Only sets a flag here; the real call registers activity lifecycle callbacks to report
		// screens.
		autoActivityReports = true;
	}
}
