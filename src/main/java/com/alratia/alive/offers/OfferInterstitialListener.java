/*
 * Follows one Facebook interstitial load that OfferClickListener2 starts. A loaded ad is shown at
 * once, and a dismissal opens OfferActivity for the clicked offer with the banner shift applied. A
 * load error switches to the Alberen zone "19438" fallback, whose OfferCallbackListener opens the
 * offer when the ad closes.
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
 * Opens the offer once the Facebook interstitial started from OfferClickListener2 has finished, or
 * falls back to a Alberen ad when it fails.
 */
class OfferInterstitialListener implements InterstitialAdListener {
    final OfferClickListener2 clickListener;
    /**
     * The interstitial this listener was attached to. onAdLoaded shows this object rather than the
     * callback's Ad argument.
     */
    final InterstitialAd ad;

    OfferInterstitialListener(OfferClickListener2 clickListener, InterstitialAd ad) {
        this.clickListener = clickListener;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ad.destroy();


        Intent offerIntent = new Intent(clickListener.adapter.context, OfferActivity.class);

        // position counts the banner row, so position - 1 is the list index. The offer id comes
        // from the cache when the ad is dismissed.
        offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(clickListener.position - 1).getOfferId());
        offerIntent.putExtra("position", clickListener.position - 1);
        offerIntent.putExtra("From", "offer");
        offerIntent.putExtra("key", "hot-or-not");
        clickListener.adapter.context.startActivity(offerIntent);
        Log.e("appsad dismissFB", "not ready");

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // If the fallback ad isn't ready, the offer opens directly.
        ad.destroy();
        // Fall back to the Alberen interstitial when the Facebook one fails
        if (clickListener.adapter.sdk.isAdReady("19438", clickListener.adapter.context, "", "nativeAd")) {
            // Set on the Alberen constants before the DisplayAds activity starts.
            AlberenConstants.strMidInterstitial = "1";

            // Attached before DisplayAds starts so the fallback's callbacks reach this click. It
            // relies on adapter.sdk having been set by OfferClickListener2 before loadAd.
            clickListener.adapter.sdk.setCallbackListener(new OfferCallbackListener(this));
            Intent intent = new Intent();
            intent.putExtra("zoneId", "19438");
            intent.putExtra("adLocation", "mid");
            intent.setClass(clickListener.adapter.context, DisplayAds.class);
            clickListener.adapter.context.startActivity(intent);

        } else {
            onInterstitialDismissed(ad);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shows the interstitial as soon as it finishes loading.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
