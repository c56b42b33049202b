/*
 * Listens to the Facebook interstitial loaded by FeaturedClickListener. It shows the ad as soon as
 * it loads, and once the ad is dismissed it opens the featured offer at position - 1 with the same
 * extras as a direct open.
 */
package com.alratia.alive.offers;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenConstants;

// Handles the interstitial ad events shown before opening a featured offer
class InterstitialAdListener2 implements InterstitialAdListener {

    final FeaturedClickListener parent;
    final InterstitialAd interstitial;

    InterstitialAdListener2(FeaturedClickListener parent, InterstitialAd interstitial) {
        this.parent = parent;
        this.interstitial = interstitial;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The ad is destroyed before the offer activity starts.
        ad.destroy();

        Intent intent = new Intent(parent.adapter.context, OfferActivity.class);
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("featured").get(parent.position - 1).getOfferId());
        intent.putExtra("position", parent.position - 1);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "featured");
        parent.adapter.context.startActivity(intent);
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // On a Facebook failure, falls back to the video SDK's mid interstitial if one is ready.
        // Otherwise the offer opens directly.
        ad.destroy();
        // This is the SDK that FeaturedClickListener stored on the adapter just before the load.
        AlberenAdSDK sdk = parent.adapter.sdk;
        if(sdk.isAdReady("19438", parent.adapter.context, "", "nativeAd")) {
            // A static SDK flag, set before DisplayAds starts with zone "19438" at the "mid"
            // location.
            AlberenConstants.strMidInterstitial = "1";
            sdk.setCallbackListener(new AppsAdCallback(this));
            Intent intent = new Intent();
            intent.putExtra("zoneId", "19438");
            intent.putExtra("adLocation", "mid");
            intent.setClass(parent.adapter.context, DisplayAds.class);
            parent.adapter.context.startActivity(intent);
        } else {
            // Reusing the dismiss handler opens the offer as if the ad had been seen.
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
