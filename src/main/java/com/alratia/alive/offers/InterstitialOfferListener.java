/*
 * Follows the same ad flow as InterstitialLoadListener, but is bound directly to a FeaturedAdapter
 * and an offer index instead of to a click listener. The loaded ad is shown, and its dismissal
 * opens the featured offer at index. A load error falls back to an Alberen SDK ad through
 * OfferInterstitialCallback when one is ready; otherwise the offer opens at once.
 */
package com.alratia.alive.offers;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenConstants;

class InterstitialOfferListener implements InterstitialAdListener {

    final  FeaturedAdapter host;
    /**
     * Index into the cached featured offers, used with no offset.
     */
    final int index;
    final InterstitialAd interstitial;

    InterstitialOfferListener(FeaturedAdapter featuredAdapter, int index, InterstitialAd interstitialAd) {
        this.host = featuredAdapter;
        this.index = index;
        this.interstitial = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ad.destroy();
        Intent intent1 = new Intent(host.context, OfferActivity.class);
        String id = OfferCache.getInstance().getOffers("featured").get(index).getOfferId();
        intent1.putExtra("offerId", id);
        intent1.putExtra("position", index);
        intent1.putExtra("From", "offer");
        intent1.putExtra("key", "featured");
        host.context.startActivity(intent1);
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ad.destroy();
        // Falls back to the other SDK's full-screen ad only if one is ready; otherwise the offer
        // opens directly.
        if (host.sdk.isAdReady("19438", host.context, "", "nativeAd")) {
            AlberenConstants.strMidInterstitial = "1";

            // Registers OfferInterstitialCallback so that closing the SDK ad opens the same offer
            // at index.
            host.sdk.setCallbackListener(new OfferInterstitialCallback(this));

            Intent intent = new Intent();
            intent.putExtra("zoneId", "19438");
            intent.putExtra("adLocation", "mid");
            intent.setClass(host.context, DisplayAds.class);
            host.context.startActivity(intent);
        } else {
            // No SDK ad is ready, so the offer opens without one.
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
