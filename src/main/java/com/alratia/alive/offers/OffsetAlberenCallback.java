/*
 * Reacts to events of the Alberen ad that OffsetInterstitialListener launches after a Facebook
 * interstitial fails for a row shifted by one. On start it asks OpService to run "AdTrackApi" with
 * offer id "-2". On close it opens OfferActivity for cached video offer parent.parent.position-1
 * and passes that same index as "position". It only logs errors and ignores the other events.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

/**
 * Alberen fallback callback for offset rows; it reaches the adapter and position through two
 * parents.
 */
class OffsetAlberenCallback implements AlberenAdSDK.AlberenCallbackListener {
    final OffsetInterstitialListener parent;

    OffsetAlberenCallback(OffsetInterstitialListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdStarted() {
        Log.e("videoAd", "Started");

        // Uses the same fixed tracking id "-2" as the unshifted fallback callbacks, so the shift
        // does not change tracking.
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
        video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(parent.parent.position-1).getOfferId());
        video.putExtra("position", parent.parent.position-1);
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
        Log.e("79Error","ErrorRecvd");
    }
}
