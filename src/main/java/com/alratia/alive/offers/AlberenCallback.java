/*
 * Reacts to events of the Alberen ad that InterstitialListener launches after a Facebook
 * interstitial fails. It reaches the adapter's context and the row position through parent.parent,
 * the OfferClickListener4 that started the chain. On start it asks OpService to run "AdTrackApi"
 * with offer id "-2". On close it opens OfferActivity for the cached video offer at that position,
 * and it ignores the other events apart from logging errors.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

/**
 * Alberen fallback callback for unshifted rows; it tracks the start and opens the offer on
 * close.
 */
class AlberenCallback implements AlberenAdSDK.AlberenCallbackListener {
    final InterstitialListener parent;

    AlberenCallback(InterstitialListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdStarted() {
        Log.e("videoAd", "Started");

        // The service is started with the adapter's context, so tracking runs even though the ad
        // screen itself is a separate activity.
        Intent video = new Intent(parent.parent.adapter.context, OpService.class);
        video.putExtra("OP_OPCODE", "AdTrackApi");
        video.putExtra("offerId", "-2");
        parent.parent.adapter.context.startService(video);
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
    public void onAdFinished() {

    }

    @Override
    public void onClose() {

        Intent video = new Intent(parent.parent.adapter.context,OfferActivity.class);
        // The position indexes the cached "video" list unchanged, unlike OffsetAlberenCallback,
        // which subtracts one.
        video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(parent.parent.position).getOfferId());
        video.putExtra("position", parent.parent.position);
        video.putExtra("From","offer");
        video.putExtra("key","video");
        parent.parent.adapter.context.startActivity(video);


    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onSkipEnable() {

    }

    @Override
    public void onErrorReceived() {
        Log.e("TAG","Error");

    }
}
