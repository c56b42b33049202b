/*
 * Runs the Facebook interstitial that OffsetOfferClickListener requests for rows shifted by one
 * from the cached video list. A loaded ad is shown at once. A dismissed ad is destroyed and then
 * opens OfferActivity for the offer at parent.position-1. On a load error it falls back to Alberen
 * zone "19438" through OffsetAlberenCallback, or opens the offer directly when that zone is not
 * ready. Every path therefore leads to the offer.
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

class OffsetInterstitialListener implements InterstitialAdListener {
    final OffsetOfferClickListener parent;
    final InterstitialAd interstitialAd;

    OffsetInterstitialListener(OffsetOfferClickListener parent, InterstitialAd interstitialAd) {
        this.parent = parent;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Destroyed first because the shared interstitial is reloaded with a new listener on the
        // next click.
        ad.destroy();

        Intent video = new Intent(parent.adapter.context,OfferActivity.class);

        // The row position minus one is the list index. With position 1, offer 0 opens.
        video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(parent.position-1).getOfferId());
        video.putExtra("position", parent.position-1);
        video.putExtra("From","offer");
        video.putExtra("key","video");
        parent.adapter.context.startActivity(video);

        Log.e("appsad fb dismissed","not ready");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // A Facebook failure falls back to Alberen zone "19438" only when that ad is ready;
        // otherwise the offer opens directly.
        ad.destroy();
        // Ad error callback
        if (parent.adapter.adSdk.isAdReady("19438",parent.adapter.context,"","nativeAd")){
            AlberenConstants.strMidInterstitial="1";
            // Wiring the callback before DisplayAds starts lets its onClose open the same shifted
            // offer that a Facebook dismissal would have opened.
            parent.adapter.adSdk.setCallbackListener(new OffsetAlberenCallback(this));

            Intent intent=new Intent();
            intent.putExtra("zoneId","19438");
            intent.putExtra("adLocation","mid");
            intent.setClass(parent.adapter.context, DisplayAds.class);
            parent.adapter.context.startActivity(intent);
        } else {
            // Falling back to the dismissal handler keeps the shifted index in one place instead
            // of repeating it here.
            onInterstitialDismissed(ad);
        }

    }

    /**
     * The interstitial is shown immediately on load, so any delay before the ad appears comes only
     * from the load itself.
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
