/*
 * Drives the AdMob interstitial held by the finder activity. The ad is shown as soon as it loads,
 * and closing it finishes the activity. A failed load sets shouldFinish and passes the error code
 * to finishIfRequired. Leaving the app through the ad is reported to OpService as an
 * "updateonescanmis" event with productname "GoogleAds".
 */
package com.alratia.alive.offers;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

class FinderAdListener extends AdListener {
	final FinderActivity activity;

	FinderAdListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		if (this.activity.admobInterstitial.isLoaded()) {
			this.activity.admobInterstitial.show();
		}
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
		this.activity.finish();
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		// Set before finishIfRequired so that code can already see the flag.
		this.activity.shouldFinish = true;
		this.activity.finishIfRequired(errorCode);
	}

	@Override
	public void onAdLeftApplication() {
		Intent intentstores = new Intent(this.activity, OpService.class);
		intentstores.putExtra("OP_OPCODE", "updateonescanmis");
		intentstores.putExtra("productid", "0");
		intentstores.putExtra("productname", "GoogleAds");
		intentstores.putExtra("cpsource", "GoogleAds");
		this.activity.startService(intentstores);
	}

}
