// Stand-in for the Google Mobile Ads SDK (Play services ads): a full-screen ad that never fills.
// loadAd reports AdRequest.ERROR_CODE_NO_FILL to the listener, later on the main thread as the
// real SDK does (callers set the listener after loadAd), and isLoaded stays false.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

	private final Context context;
	private String adUnitId;
	private AdListener listener;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// No ad is requested here, and there is no check that an ad unit id was set, which the SDK
		// throws IllegalStateException for; every load ends in NO_FILL.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				// The listener in place when the answer arrives hears it.
				AdListener current = listener;
				if (current != null) {
					current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}

	public boolean isLoaded() {
		return false;
	}

	public void show() {
		// Nothing was loaded, so there is nothing to show.
	}
}
