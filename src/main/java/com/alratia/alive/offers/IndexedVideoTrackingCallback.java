/*
 * Tracks an Alberen video ad for a row whose position maps directly to an index in adapter.offers.
 * On start it sends that offer's id to OpService with the "AdTrackApi" opcode. It logs progress at
 * the 25, 50, 75 and 100 percent marks and logs errors, but it does nothing on close, click or
 * skip.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

/**
 * Alberen tracker for unshifted rows; it reports the start with the offer at position.
 */
class IndexedVideoTrackingCallback implements AlberenAdSDK.AlberenCallbackListener {
    final StoryAdapter2 adapter;
    final int position;

    IndexedVideoTrackingCallback(StoryAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAdStarted() {
        Log.e("video","started");

        Intent video=new Intent(adapter.context,OpService.class);
        video.putExtra("OP_OPCODE", "AdTrackApi");
        // The id comes from adapter.offers at the position given at construction, not from
        // OfferCache. The adapter's list must therefore still hold that index when the ad starts.
        video.putExtra("offerId", adapter.offers.get(position).getOfferId());
        adapter.context.startService(video);
    }

    @Override
    public void onVideoView25() {
        Log.e("video","25");
    }

    @Override
    public void onVideoView50() {
        Log.e("video","50");

    }

    @Override
    public void onVideoView75() {

        Log.e("video","75");
    }

    @Override
    public void onAdFinished() {
        Log.e("video","100");
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onAdClick(){
    }

    @Override
    public void onSkipEnable() {

    }

    @Override
    public void onErrorReceived() {
        Log.e("79Error","ErrorRecvd");
    }
}
