/*
 * Drives the Facebook interstitial that OfferClickListener4 requests before opening a video offer.
 * When the ad loads it is shown, and when it is dismissed OfferActivity opens for the cached offer
 * at parent.position. On a load error it tries Alberen zone "19438" as a mid interstitial and
 * hands that ad to AlberenCallback, which opens the offer on close. If that ad is not ready, the
 * dismissal path runs directly, so every outcome opens the offer.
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

class InterstitialListener implements InterstitialAdListener {
    final OfferClickListener4 parent;
    final InterstitialAd interstitialAd;

    InterstitialListener(OfferClickListener4 parent, InterstitialAd interstitialAd) {
        this.parent = parent;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        // Interstitial displayed callback
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        // The ad is destroyed before the offer opens, since the shared interstitial gets a fresh
        // listener and load on the next click.
        ad.destroy();
        Intent video = new Intent(parent.adapter.context,OfferActivity.class);

        video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(parent.position).getOfferId());
        video.putExtra("position", parent.position);
        video.putExtra("From","offer");
        video.putExtra("key","video");
        parent.adapter.context.startActivity(video);


            Log.e("appsad fb dismiss","not ready");

        // Interstitial dismissed callback
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On error, zone "19438" is shown only if the Alberen SDK reports it ready; otherwise
        // the offer opens directly.
        ad.destroy();
        // Ad error callback
        if (parent.adapter.adSdk.isAdReady("19438",parent.adapter.context,"","nativeAd")){
            // Sets a static Alberen flag before launching DisplayAds, so the SDK treats the next
            // display as a mid-position interstitial.
            AlberenConstants.strMidInterstitial="1";
            // Registered before the DisplayAds activity starts, so the fallback ad's start and
            // close events reach AlberenCallback.
            parent.adapter.adSdk.setCallbackListener(new AlberenCallback(this));

            Intent intent=new Intent();
            intent.putExtra("zoneId","19438");
            intent.putExtra("adLocation","mid");
            intent.setClass(parent.adapter.context, DisplayAds.class);
            parent.adapter.context.startActivity(intent);
        } else {
            // Reusing the dismissal handler means a failed Facebook load with no Alberen fallback
            // still destroys the ad and opens the offer.
            onInterstitialDismissed(ad);
        }

    }

    /**
     * Shows the interstitialAd given at construction rather than the ad parameter, which is the
     * same object whose listener this is.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        // Interstitial is loaded and ready to be displayed

        interstitialAd.show();

    }


    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }
}
