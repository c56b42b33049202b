// Stand-in for Google Analytics (Play services): a tracker that sends nothing. It keeps the
// screen name set last, as the real tracker does for the hits that follow.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {

	private final int configResId;
	private boolean advertisingIdCollection;
	private String screenName;

	Tracker(int configResId) {
		this.configResId = configResId;
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		// No network: the hit is dropped.
	}
}
