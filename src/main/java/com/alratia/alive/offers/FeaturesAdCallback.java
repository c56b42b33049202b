/*
 * Handles events of the Alberen SDK full-screen ad that InterstitialLoadListener falls back to
 * when its own interstitial fails. When the ad starts, OpService records it under the fixed id -2.
 * When it closes, OfferActivity opens for the clicked featured offer, so the user still reaches
 * the offer after the ad.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

class FeaturesAdCallback implements AlberenCallbackListener {

    /**
     * Gives access to the click's adapter context and position through owner.clickHandler.
     */
    final InterstitialLoadListener owner;

    FeaturesAdCallback(InterstitialLoadListener interstitialLoadListener) {
        this.owner = interstitialLoadListener;
    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onAdStarted() {
        Log.e("FeaturesAd", "Started");
        Intent intent = new Intent(owner.clickHandler.host.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        intent.putExtra("offerId", "-2");
        owner.clickHandler.host.context.startService(intent);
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
        Intent intent1 = new Intent(owner.clickHandler.host.context, OfferActivity.class);
        // Uses the click position as is, with no minus-one offset: position 2 opens featured offer
        // 2.
        String id = OfferCache.getInstance().getOffers("featured").get(owner.clickHandler.position).getOfferId();
        intent1.putExtra("offerId", id);
        intent1.putExtra("position", owner.clickHandler.position);
        intent1.putExtra("From", "offer");
        intent1.putExtra("key", "featured");
        owner.clickHandler.host.context.startActivity(intent1);
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onErrorReceived() {
        Log.e("79Error", "ErrorRecvd");

    }

    @Override
    public void onSkipEnable() {

    }
}
