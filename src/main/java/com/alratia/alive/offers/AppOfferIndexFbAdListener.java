/*
 * Handles the Facebook interstitial that AppOfferIndexClickListener loads for a list without a
 * banner row. It shows the ad once it loads. On dismissal and on load error alike, it destroys the
 * ad and opens OfferActivity for the stored position, which needs no shift, so the user always
 * reaches the tapped offer.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

class AppOfferIndexFbAdListener implements InterstitialAdListener {

	final AppOfferIndexClickListener aocl;
	/**
	 * This is the interstitial that AppOfferIndexClickListener began loading; it is kept so
	 * onAdLoaded can show it.
	 */
	final com.facebook.ads.InterstitialAd interstitialAd;
	AppOfferIndexFbAdListener(AppOfferIndexClickListener aobj,com.facebook.ads.InterstitialAd interstitialAd) {
		this.aocl=aobj;
		this.interstitialAd=interstitialAd;
	}

	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		ad.destroy();
		Intent intent = new Intent(aocl.adapter.context, OfferActivity.class);
		// The stored position is used unchanged as the index in the "app" offer list.
		intent.putExtra("offerId", OfferCache.getInstance().getOffers("app").get(aocl.position).getOfferId());
		intent.putExtra("position", aocl.position);
		intent.putExtra("From", "offer");
		intent.putExtra("key", "app");
		aocl.adapter.context.startActivity(intent);
		Log.e("appsad FB failed", "not ready");
	}

	@Override
	public void onError(Ad ad, AdError adError) {
		// Even a failed load opens the offer, so an ad error never blocks navigation.
		ad.destroy();
		Intent intent = new Intent(aocl.adapter.context, OfferActivity.class);
		intent.putExtra("offerId", OfferCache.getInstance().getOffers("app").get(aocl.position).getOfferId());
		intent.putExtra("position", aocl.position);
		intent.putExtra("From", "offer");
		intent.putExtra("key", "app");
		aocl.adapter.context.startActivity(intent);
		Log.e("appsad fb failed", "not ready");
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// The ad is shown only after loading finishes; calling show earlier would have nothing to
		// display.
		interstitialAd.show();
	}

	@Override
	public void onAdClicked(Ad ad) {

	}
}
