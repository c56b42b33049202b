// Stand-in for the Google Mobile Ads SDK (Play services ads): the banner view. It shows nothing:
// loadAd reports AdRequest.ERROR_CODE_NO_FILL to the listener, later on the main thread as the
// real SDK does.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	private String adUnitId;
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public String getAdUnitId() {
		return adUnitId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdRequest request) {
		// No ad is requested here, unlike the SDK: every load ends in onAdFailedToLoad with
		// ERROR_CODE_NO_FILL.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				AdListener current = listener;
				if (current != null) {
					current.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
				}
			}
		});
	}
}
