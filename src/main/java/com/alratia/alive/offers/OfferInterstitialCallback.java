/*
 * Handles events of the Alberen SDK full-screen ad that InterstitialOfferListener falls back to.
 * When the ad starts, OpService records it under the fixed id -2. When it closes, OfferActivity
 * opens for the featured offer at the owner's index.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

/**
 * Set through setCallbackListener by InterstitialOfferListener.
 * This adCallback is for full screen apps ads
 */

class OfferInterstitialCallback implements AlberenCallbackListener {

    /**
     * Source of both the context and the offer index at the time each event arrives.
     */
    final InterstitialOfferListener owner;

    OfferInterstitialCallback(InterstitialOfferListener interstitialOfferListener) {
        this.owner = interstitialOfferListener;
    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onAdStarted() {
        Log.e("appsAd", "Started");
        // The context comes from owner.host, the adapter the owner was built with.
        Intent intent = new Intent(owner.host.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        intent.putExtra("offerId", "-2");
        owner.host.context.startService(intent);
    }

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
    public void onClose() {

        Intent intent1 = new Intent(owner.host.context, OfferActivity.class);
        // Uses owner.index with no offset: index 0 opens the first featured offer.
        intent1.putExtra("offerId", OfferCache.getInstance().getOffers("featured").get(owner.index).getOfferId());
        intent1.putExtra("position", owner.index);
        intent1.putExtra("From", "offer");
        intent1.putExtra("key", "featured");
        owner.host.context.startActivity(intent1);
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onErrorReceived() {

    }

    @Override
    public void onSkipEnable() {

    }
}
