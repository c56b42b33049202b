/*
 * Handles the Alberen zone "19438" fallback that OfferInterstitialListener.onError starts. It
 * reaches the adapter through that interstitial listener and its OfferClickListener2.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

/**
 * Alberen callbacks for the fallback interstitial. The offer activity opens only from onClose.
 */
class OfferCallbackListener implements AlberenAdSDK.AlberenCallbackListener {
    final OfferInterstitialListener interstitialListener;

    OfferCallbackListener(OfferInterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    @Override
    public void onAdStarted() {
        // Reports the start to OpService with offerId "-2" instead of a real offer id.
        Log.e("PollsAd", "Started");
        Intent start = new Intent(interstitialListener.clickListener.adapter.context, OpService.class);
        start.putExtra("OP_OPCODE", "AdTrackApi");
        start.putExtra("offerId", "-2");
        interstitialListener.clickListener.adapter.context.startService(start);
    }

    /**
     * The progress, finish, click, skip and error callbacks do nothing, so a fallback that ends
     * without onClose never opens the offer.
     */
    @Override
    public void onVideoView25() {

    }

    @Override
    public void onVideoView50() {

    }

    @Override
    public void onVideoView75() {

    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onClose() {

        // The click position counts the banner row, so position - 1 serves as the list index for
        // both the lookup and the "position" extra. For example, a click on row 4 opens offer
        // index 3. The offer id is read when the ad closes, not when the row was clicked.
        Intent offerIntent = new Intent(interstitialListener.clickListener.adapter.context, OfferActivity.class);

        offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(interstitialListener.clickListener.position - 1).getOfferId());
        offerIntent.putExtra("position", interstitialListener.clickListener.position - 1);
        offerIntent.putExtra("From", "offer");
        offerIntent.putExtra("key", "hot-or-not");
        interstitialListener.clickListener.adapter.context.startActivity(offerIntent);

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onSkipEnable() {

    }

    @Override
    public void onErrorReceived() {

    }
}
