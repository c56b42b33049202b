/*
 * Shows the finder activity's AdMob interstitial as soon as it loads. Unlike FinderAdListener,
 * closing the ad or failing to load only writes a log line and leaves the activity running.
 * Leaving the app through the ad sends an "updateonescanmis" event with productname
 * "GoogleAdsOffer", which tells these reports apart from FinderAdListener's "GoogleAds" ones.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.ads.AdListener;

class FinderInterstitialListener extends AdListener {
	final FinderActivity activity;

	FinderInterstitialListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdLoaded() {
		if (activity.admobInterstitial.isLoaded()) {
			activity.admobInterstitial.show();
		}
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
		Log.e("interstial not loaded", "offerListing");
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		Log.e("interstial not loaded", "offerListing " + errorCode);
	}

	@Override
	public void onAdLeftApplication() {
		Intent intentstores = new Intent(activity, OpService.class);
		intentstores.putExtra("OP_OPCODE", "updateonescanmis");
		intentstores.putExtra("productid", "0");
		intentstores.putExtra("productname", "GoogleAdsOffer");
		intentstores.putExtra("cpsource", "GoogleAds");
		activity.startService(intentstores);
	}

}
