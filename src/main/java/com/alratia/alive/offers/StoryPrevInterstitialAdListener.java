/*
 * Runs the Facebook interstitial after a story offer click for a row whose list index is one below
 * its row position. When it loads the ad is shown, and when it is dismissed it is destroyed and
 * OfferActivity opens for offer position - 1. On a load error it tries the SDK interstitial zone
 * through DisplayAds with a StoryPrevSdkCallbackListener. Otherwise it opens the offer at once.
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

class StoryPrevInterstitialAdListener implements InterstitialAdListener
{
    final StoryPrevOfferClickListener prevOfferClickListener;
    final InterstitialAd ad;

    StoryPrevInterstitialAdListener(StoryPrevOfferClickListener prevOfferClickListener, InterstitialAd ad)
    {
        this.prevOfferClickListener = prevOfferClickListener;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        ad.destroy();
        Intent intent = new Intent(prevOfferClickListener.panel.context, OfferActivity.class);
        // The offer lookup and the position extra both use position - 1, so row 1 opens list entry
        // 0.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(prevOfferClickListener.position - 1).getOfferId());
        intent.putExtra("position", (prevOfferClickListener.position - 1));
        intent.putExtra("From", "offer");
        intent.putExtra("key", "story");

        prevOfferClickListener.panel.context.startActivity(intent);
        Log.e("appsad fbDismiss", "not ready");
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // On a Facebook failure the SDK interstitial is the fallback. If that is not ready either,
        // the offer opens directly.
        ad.destroy();
        // This relies on the click listener having set panel.sdk before the load started.
        if (prevOfferClickListener.panel.sdk.isAdReady("INTERSTITIAL_ZONE_ID", prevOfferClickListener.panel.context, "", "nativeAd"))
        {
            AlberenConstants.strMidInterstitial = "1";
            // The SDK listener opens the same offer when its interstitial closes.
            prevOfferClickListener.panel.sdk.setCallbackListener(new StoryPrevSdkCallbackListener(this));
            Intent intent = new Intent();
            intent.putExtra("zoneId", "INTERSTITIAL_ZONE_ID");
            intent.putExtra("adLocation", "mid");
            intent.setClass(prevOfferClickListener.panel.context, DisplayAds.class);
            prevOfferClickListener.panel.context.startActivity(intent);
        }
        else
        {
            // This takes the same direct-open path as a dismissal, so a failed load still leads to
            // the offer.
            onInterstitialDismissed(ad);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // The Ad passed in has no show method, so the stored InterstitialAd is shown as soon as it
        // loads.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {}
}
