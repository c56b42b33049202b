/*
 * Both public methods go through send(). send() splits a "|"-joined URL list and queues one
 * TrackingProcessor per piece on the TrackingPool executor, tagged with the kind.
 */
package alberen.sdk;

import android.content.Context;

/**
 * Sends the tracking hits of mediated ads (adFrom "2" and the 79 mediation creative). Both calls
 * are safe from the UI thread: the request runs in TrackingPool.
 */
public class ManageMediationAdapters {
	private final Context mContext;

	public ManageMediationAdapters(Context context) {
		// When given null, the SDK's application context is used instead, so send() can still
		// check the network.
		this.mContext = context != null ? context : AlberenConstants.appContext;
	}

	/**
	 * Log (impression) URL of a mediation banner; several URLs may be joined with "|".
	 */
	public void hitAjMediationBannerLog(String logUrl) {
		send(logUrl, "MediationLog");
	}

	/**
	 * Mediation impression, e.g. AlberenConstants.AjMediationHitUrl.
	 */
	public void sendMediationImp(String url) {
		send(url, "MediationImp");
	}

	private void send(String urls, String kind) {
		try {
			if (urls == null || !AlberenConstants.isNetworkAvailable(mContext))
				return;
			// "a|b|" yields "a" and "b" because split drops trailing empty entries, while "a||b"
			// keeps an empty middle entry.
			String[] parts = urls.split("\\|");
			for (int i = 0; i < parts.length; i++) {
				// TrackingProcessor skips empty and "na" entries; the location is not known here.
				TrackingPool.getExecutorThread().execute(new TrackingProcessor(parts[i], kind, ""));
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "send()", "", AlberenConstants.strPublisherId, "", urls, "ManageMediationAdapters", 0);
		}
	}
}
