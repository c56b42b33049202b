/*
 * Drives the Facebook interstitial shown after a story offer click. When it loads the ad is shown
 * at once, and when it is dismissed it is destroyed and OfferActivity opens for the click
 * listener's position. On a load error it falls back to the SDK's interstitial zone through
 * DisplayAds with a StorySdkCallbackListener. If that zone has nothing ready, the offer opens
 * straight away.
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

class StoryInterstitialAdListener implements InterstitialAdListener
{
    final StoryOfferClickListener offerClickListener;
    final InterstitialAd ad;

    StoryInterstitialAdListener(StoryOfferClickListener offerClickListener, InterstitialAd ad)
    {
        this.offerClickListener = offerClickListener;
        this.ad = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {}

    @Override
    public void onInterstitialDismissed(Ad ad)
    {
        ad.destroy();
        Intent intent = new Intent(offerClickListener.panel.context, OfferActivity.class);
        // The position indexes the cache's "story" list directly, without a banner offset.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(offerClickListener.position).getOfferId());
        intent.putExtra("position", offerClickListener.position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "story");

        offerClickListener.panel.context.startActivity(intent);
        Log.e("appsad fb Dismiss", "not ready");
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // Falls back to the SDK interstitial. If that is also not ready, the offer opens
        // directly.
        ad.destroy();
        // panel.sdk must already be set, which the click listener does before loading the
        // interstitial.
        if (offerClickListener.panel.sdk.isAdReady("INTERSTITIAL_ZONE_ID", offerClickListener.panel.context, "", "nativeAd"))
        {
            AlberenConstants.strMidInterstitial = "1";
            // The SDK listener opens the offer when its interstitial closes.
            offerClickListener.panel.sdk.setCallbackListener(new StorySdkCallbackListener(this));
            Intent intent = new Intent();
            intent.putExtra("zoneId", "INTERSTITIAL_ZONE_ID");
            intent.putExtra("adLocation", "mid");
            intent.setClass(offerClickListener.panel.context, DisplayAds.class);
            offerClickListener.panel.context.startActivity(intent);
        }
        else
        {
            // The dismissal path is reused so the offer still opens when no ad is available.
            onInterstitialDismissed(ad);
        }
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // The callback's Ad type has no show method, so the stored InterstitialAd is shown.
        this.ad.show();
    }

    @Override
    public void onAdClicked(Ad ad) {}
}
