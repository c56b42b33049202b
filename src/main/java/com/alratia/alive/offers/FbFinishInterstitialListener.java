package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Exit interstitial: the activity finishes on error or dismissal, so leaving never depends on the
 * ad appearing.
 */
class FbFinishInterstitialListener implements InterstitialAdListener {
	final FinderActivity activity;

	FbFinishInterstitialListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Ad ad, AdError arg1) {
		// Ad error callback
		Log.e("FB", "" + arg1.toString());
		this.activity.finish();
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Ad loaded callback
		// Show the ad
		this.activity.facebookInterstitial.show();

	}

	@Override
	public void onAdClicked(Ad ad) {
		// Ad clicked callback
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {
		// Interstitial displayed callback
	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// Interstitial dismissed callback
		ad.destroy();
		this.activity.finish();
	}
}
