/*
 * Follows one Facebook interstitial load that PollClickListener starts. A loaded ad is shown at
 * once, and a dismissal opens OfferActivity for the clicked offer. A load error switches to the
 * Alberen zone "19438" fallback, and if that is not ready, the offer opens through the dismissal
 * path. Unlike OfferInterstitialListener, it uses the click position unshifted.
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

class PollInterstitialListener implements InterstitialAdListener {
    final PollClickListener clickListener;
    /**
     * The interstitial this listener was attached to. onAdLoaded shows this object rather than the
     * callback's Ad argument.
     */
    final InterstitialAd ad;

    PollInterstitialListener(PollClickListener clickListener, InterstitialAd ad) {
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

        // The offer id is read from the cache at dismissal time, using the unshifted click
        // position as the index.
        offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(clickListener.position).getOfferId());
        offerIntent.putExtra("position", clickListener.position);
        offerIntent.putExtra("From", "offer");
        offerIntent.putExtra("key", "hot-or-not");
        clickListener.adapter.context.startActivity(offerIntent);

        Log.e("appsad DimissFB", "not ready");


    }

    @Override
    public void onError(Ad ad, AdError adError) {

        {
            // Falls back to Alberen zone "19438". If it isn't ready, the offer is opened
            // directly.
            ad.destroy();
            // Fall back to the Alberen interstitial when the Facebook one fails
            if (clickListener.adapter.sdk.isAdReady("19438", clickListener.adapter.context, "", "nativeAd")) {
                // Set on the Alberen constants before the DisplayAds activity starts.
                AlberenConstants.strMidInterstitial = "1";
                // Attached before DisplayAds starts so that its onClose can open the offer.
                // adapter.sdk was set by PollClickListener before the load.
                clickListener.adapter.sdk.setCallbackListener(new PollInterstitialCallbackListener(this));
                Intent intent = new Intent();
                intent.putExtra("zoneId", "19438");
                intent.putExtra("adLocation", "mid");
                intent.setClass(clickListener.adapter.context, DisplayAds.class);
                clickListener.adapter.context.startActivity(intent);
            } else {
                onInterstitialDismissed(ad);
            }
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
