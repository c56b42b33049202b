/*
 * Runs the full-screen ad shown after a featured offer click. The ad is shown as soon as it loads,
 * and the offer opens when the ad is dismissed. If loading fails, control passes to an Alberen SDK
 * ad through FeaturesAdCallback when one is ready; otherwise the offer opens at once.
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

/**
 * interstitial ad listener for featured offer clicks
 */

class InterstitialLoadListener implements InterstitialAdListener {

    final OfferClickListener clickHandler;
    /**
     * The same ad object this listener is attached to; onAdLoaded shows it.
     */
    final  InterstitialAd interstitial;

    InterstitialLoadListener(OfferClickListener offerClickListener, InterstitialAd interstitialAd) {
        clickHandler = offerClickListener;
        interstitial = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Releases the ad first, then opens the offer at the clicked position.
        ad.destroy();
        Intent intent1 = new Intent(clickHandler.host.context, OfferActivity.class);
        String id = OfferCache.getInstance().getOffers("featured").get(clickHandler.position).getOfferId();
        intent1.putExtra("offerId", id);
        intent1.putExtra("position", clickHandler.position);
        intent1.putExtra("From", "offer");
        intent1.putExtra("key", "featured");
        clickHandler.host.context.startActivity(intent1);
        Log.e("appsad failed", "not ready");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ad.destroy();
        // Falls back to the full-screen ad from the other SDK only when one is ready; otherwise
        // the offer opens directly.
        if (clickHandler.host.sdk.isAdReady("19438", clickHandler.host.context, "", "nativeAd")) {
            // Sets the SDK's shared static field before DisplayAds starts; this class never resets
            // it.
            AlberenConstants.strMidInterstitial = "1";
            // Replaces any earlier SDK listener so the start and close of this ad reach
            // FeaturesAdCallback, which opens the offer on close.
            clickHandler.host.sdk.setCallbackListener(new FeaturesAdCallback(this));

            Intent intent = new Intent();
            intent.putExtra("zoneId", "19438");
            intent.putExtra("adLocation", "mid");
            intent.setClass(clickHandler.host.context, DisplayAds.class);
            clickHandler.host.context.startActivity(intent);
        } else {
            // Goes through the dismissal path so the offer still opens when neither ad can be
            // shown.
            onInterstitialDismissed(ad);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        interstitial.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
