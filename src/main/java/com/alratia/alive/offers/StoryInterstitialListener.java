/*
 * Listener for the Facebook interstitial started by StoryAdapter.showInterstitial. It shows the ad
 * on load, and once the ad is dismissed it destroys it and opens OfferActivity for the story offer
 * at the stored position with key "story". On a load error it starts DisplayAds with the fallback
 * ad, and StoryAdCallback opens the offer when that ad closes.
 */
package com.alratia.alive.offers;

import android.content.Intent;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenConstants;

class StoryInterstitialListener implements InterstitialAdListener {
    final StoryAdapter adapter;
    final int position;
    final InterstitialAd interstitialAd;

    StoryInterstitialListener(StoryAdapter storyAdapter, int index, InterstitialAd ad) {
        adapter = storyAdapter;
        position = index;
        interstitialAd = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ad.destroy();
        Intent intent = new Intent(adapter.context, OfferActivity.class);
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position).getOfferId());
        intent.putExtra("position", position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "story");
        adapter.context.startActivity(intent);
    }

    /**
     * adapter.sdk read here is the instance that showInterstitial stored before starting this
     * load.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        ad.destroy();
        // On error, the zone "19438" SDK ad is shown if ready; otherwise the story opens directly.
        if (adapter.sdk.isAdReady("19438", adapter.context, "", "nativeAd")) {
            AlberenConstants.strMidInterstitial = "1";
            adapter.sdk.setCallbackListener(new StoryAdCallback(this));
            Intent displayAdIntent = new Intent();
            displayAdIntent.putExtra("zoneId", "19438");
            displayAdIntent.putExtra("adLocation", "mid");
            displayAdIntent.setClass(adapter.context, DisplayAds.class);
            adapter.context.startActivity(displayAdIntent);
        } else {
            onInterstitialDismissed(ad);
        }
    }

    /**
     * The ad is shown as soon as it loads, right after the click that triggered the load.
     */
    @Override
    public void onAdLoaded(Ad ad) {
        //ad loaded
        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }
}
