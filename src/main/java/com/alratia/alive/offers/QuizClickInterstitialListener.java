/*
 * Interstitial listener for the quiz row click flow; it holds the QuizItemClickListener that
 * started the flow. It shows the ad once loaded. On dismissal it destroys the ad and opens
 * OfferActivity for the click listener's row minus the banner offset. If loading fails, it tries
 * the adapter's alberen SDK zone and passes the close event to ClickAdCallback, or opens the offer
 * at once when that zone is not ready.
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

class QuizClickInterstitialListener implements InterstitialAdListener {

    final QuizItemClickListener clickListener;
    final InterstitialAd interstitialAd;

    QuizClickInterstitialListener(QuizItemClickListener clickListener, InterstitialAd interstitialAd) {
        this.clickListener = clickListener;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        ad.destroy();

        Intent intent = new Intent(clickListener.adapter.context, OfferActivity.class);
        // The row minus one, because this flow only starts from rows that follow a banner: row 1
        // opens offer 0.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(clickListener.position - 1).getOfferId());
        intent.putExtra("position", clickListener.position - 1);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "quiz");
        clickListener.adapter.context.startActivity(intent);
        Log.e("appsad fbDismiss", "not ready");

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        // The failed ad is destroyed; if the fallback is not ready the offer is opened directly.
        ad.destroy();

        // Try for 79 Interstitial
        boolean isReady = clickListener.adapter.sdk.isAdReady("19438", clickListener.adapter.context, "", "nativeAd");
        if (isReady) {

            AlberenConstants.strMidInterstitial = "1";
            // Set before DisplayAds starts, replacing the null listener from the click, so
            // ClickAdCallback receives the start and close events.
            clickListener.adapter.sdk.setCallbackListener(new ClickAdCallback(this));

            Intent intent = new Intent();
            intent.putExtra("zoneId", "19438");
            intent.putExtra("adLocation", "mid");
            intent.setClass(clickListener.adapter.context, DisplayAds.class);
            clickListener.adapter.context.startActivity(intent);

        } else {
            // Goes through the dismissal handler so the offer opens just as it would after a shown
            // ad.
            onInterstitialDismissed(ad);
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {

        // Shows the stored instance, which is the same interstitial this listener was registered
        // on.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

}
