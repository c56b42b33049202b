package com.alratia.alive.offers;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Home interstitial; errors are only logged and the activity stays open.
 */
class FbHomeInterstitialListener implements InterstitialAdListener {
	final FinderActivity activity;

	FbHomeInterstitialListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(Ad ad, AdError arg1) {
		// Ad error callback
		Log.e("FBHome", "" + arg1.toString());
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Ad loaded callback
		// Show the ad

		this.activity.facebookExitAd.show();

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
	}
}
