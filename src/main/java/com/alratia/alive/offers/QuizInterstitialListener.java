/*
 * Interstitial listener used by QuizAdapter.showInterstitialAd. It shows the interstitial once
 * loaded, and on dismissal destroys it and opens OfferActivity for its stored quiz offer index. A
 * failed load falls back to the adapter's alberen SDK zone, with QuizAdCallback handling the close
 * event. When that zone is not ready, the offer opens immediately.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenConstants;

class QuizInterstitialListener implements InterstitialAdListener {

    final QuizAdapter adapter;
    /**
     * An offer index, not a row: the caller subtracts the banner offset before passing it.
     */
    final int position;
    final InterstitialAd interstitialAd;

    QuizInterstitialListener(QuizAdapter adapter, int position, InterstitialAd interstitialAd) {
        this.adapter = adapter;
        this.position = position;
        this.interstitialAd = interstitialAd;
    }


    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        ad.destroy();

        Intent intent = new Intent(adapter.context, OfferActivity.class);
        // Indexed directly, since position is already an offer index.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position).getOfferId());
        intent.putExtra("position", position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "quiz");
        adapter.context.startActivity(intent);
        Log.e("appsad fbDismiss", "not ready");

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // Destroyed before the fallback; if the fallback is not ready the user goes straight to the
        // offer.
        ad.destroy();

        // Try for 79 Interstitial
        boolean isReady = adapter.sdk.isAdReady("19438", adapter.context, "", "nativeAd");
        if (isReady) {

            AlberenConstants.strMidInterstitial = "1";
            // Registered before DisplayAds starts so the close event reaches QuizAdCallback, which
            // opens the same offer.
            adapter.sdk.setCallbackListener(new QuizAdCallback(this));

            Intent intent = new Intent();
            intent.putExtra("zoneId", "19438");
            intent.putExtra("adLocation", "mid");
            intent.setClass(adapter.context, DisplayAds.class);
            adapter.context.startActivity(intent);

        } else {
            // Reuses the dismissal handler so the user still reaches the offer.
            onInterstitialDismissed(ad);
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {

        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
