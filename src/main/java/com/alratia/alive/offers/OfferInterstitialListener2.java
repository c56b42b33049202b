/*
 * Listener for the Facebook interstitial loaded by OfferClickListener3. It shows the ad as soon as
 * it loads, and when the ad is dismissed it destroys it and opens OfferActivity for the clicked
 * quiz offer. On a load error it starts DisplayAds with the fallback ad, where OfferAdCallback
 * opens the offer on close; otherwise it takes the dismiss path.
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

class OfferInterstitialListener2 implements InterstitialAdListener {
    final OfferClickListener3 parent;
    final InterstitialAd interstitialAd;

    OfferInterstitialListener2(OfferClickListener3 clickListener, InterstitialAd ad) {
        parent = clickListener;
        interstitialAd = ad;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        ad.destroy();
        Intent intent = new Intent(parent.owner.context, OfferActivity.class);
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(parent.position).getOfferId());
        intent.putExtra("position", parent.position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "quiz");
        parent.owner.context.startActivity(intent);
        Log.e("appsad AdDismissed", "not ready");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        ad.destroy();
        // When the interstitial fails, the zone "19438" ad is used as a fallback; if it is not
        // ready, the offer opens directly.
        if (parent.owner.sdk.isAdReady("19438", parent.owner.context, "", "nativeAd")) {
            AlberenConstants.strMidInterstitial = "1";
            // OfferAdCallback gets this listener so its onClose can reach the click listener's
            // position and open the same offer.
            parent.owner.sdk.setCallbackListener(new OfferAdCallback(this));
            Intent intent = new Intent();
            intent.putExtra("zoneId", "19438");
            intent.putExtra("adLocation", "mid");
            intent.setClass(parent.owner.context, DisplayAds.class);
            parent.owner.context.startActivity(intent);
        } else {
            onInterstitialDismissed(ad);
        }
    }

    /**
     * Showing the ad on load, with no readiness check, makes the interstitial appear as soon as
     * the load that followed the click finishes.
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
