/*
 * Drives the interstitial shown before a hot-or-not offer opens. The Facebook library's
 * InterstitialAd is shown as soon as it loads, and dismissing it opens OfferActivity for the
 * stored position. If loading fails, the flow falls back to the adapter's alberen SDK zone and
 * hands the close event to HotOrNotAdCallback. When that zone is not ready, the offer opens
 * directly.
 */
package com.alratia.alive.offers;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenConstants;

class HotOrNotInterstitialListener implements InterstitialAdListener {

    final HotOrNotAdapter adapter;
    final int position;
    final InterstitialAd interstitialAd;

    HotOrNotInterstitialListener(HotOrNotAdapter adapter, int position, InterstitialAd interstitialAd) {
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
        // position indexes the hot-or-not offers directly, with no banner offset.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position).getOfferId());
        intent.putExtra("position", position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "hot-or-not");
        adapter.context.startActivity(intent);

    }

    @Override
    public void onError(Ad ad, AdError adError) {

        ad.destroy();

        // Try for 79 Interstitial
        boolean isReady = adapter.sdk.isAdReady("19438", adapter.context, "", "nativeAd");
        // If the fallback is not ready the offer opens directly.
        if (isReady) {

            AlberenConstants.strMidInterstitial = "1";
            // The callback is set before DisplayAds starts, so the close event reaches
            // HotOrNotAdCallback, which opens the same offer.
            adapter.sdk.setCallbackListener(new HotOrNotAdCallback(this));

            Intent intent = new Intent();
            intent.putExtra("zoneId", "19438");
            intent.putExtra("adLocation", "mid");
            intent.setClass(adapter.context, DisplayAds.class);
            adapter.context.startActivity(intent);

        } else {
            // Reuses the dismissal path, so the offer opens just as it would after a shown ad.
            onInterstitialDismissed(ad);
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Shown at once on load rather than kept for later, so the ad appears as soon as the
        // request completes.
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

}
