/*
 * Reacts to events of the Alberen ad that FbInterstitialOfferListener launches when its Facebook
 * interstitial fails. It reads the adapter and row position directly from that listener, one level
 * up rather than two. On start it sends an "AdTrackApi" request to OpService with offer id "-2",
 * and on close it opens OfferActivity for the cached video offer at that position. It ignores the
 * other events, including errors.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

/**
 * Alberen callback for the fallback ad started by FbInterstitialOfferListener; it tracks the
 * start and opens the offer on close.
 */
class AlberenOfferCallback implements AlberenAdSDK.AlberenCallbackListener {
    final FbInterstitialOfferListener parent;

    AlberenOfferCallback(FbInterstitialOfferListener parent) {
        this.parent = parent;
    }

    @Override
    public void onAdStarted() {
        Log.e("QuizAd","Started");

        // Tracking uses the fixed id "-2" instead of a real offer id, unlike
        // IndexedVideoTrackingCallback, which sends the row's offer id.
        Intent video=new Intent(parent.adapter.context,OpService.class);
        video.putExtra("OP_OPCODE", "AdTrackApi");
        video.putExtra("offerId", "-2");
        parent.adapter.context.startService(video);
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
        Intent video = new Intent(parent.adapter.context,OfferActivity.class);
        // The offer is looked up from OfferCache at close time, not when the ad started, so the
        // cached "video" list must still hold this index when the ad closes.
        video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(parent.position).getOfferId());
        video.putExtra("position", parent.position);
        video.putExtra("From","offer");
        video.putExtra("key","video");
        parent.adapter.context.startActivity(video);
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
