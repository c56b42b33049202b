/*
 * Logs the progress of an Alberen SDK ad tied to one featured offer. When the ad starts, it asks
 * OpService to record the ad against that offer's id. Closing this ad does nothing, so no offer
 * opens from here.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

class FeaturedAdCallback implements AlberenCallbackListener {

    final FeaturedAdapter host;
    /**
     * Position in host.offers, read only when the ad starts, so it must still point at the same
     * offer at that time.
     */
    final int index;

    FeaturedAdCallback(FeaturedAdapter featuredAdapter, int index) {
        this.host = featuredAdapter;
        this.index = index;
    }

    @Override
    public void onAdFinished() {
        Log.e("featured", "100");
    }

    @Override
    public void onAdStarted() {
        Log.e("featured", "started");
        Intent intent = new Intent(host.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        intent.putExtra("offerId", host.offers.get(index).getOfferId());
        host.context.startService(intent);
    }

    @Override
    public void onVideoView25() {
        Log.e("featured", "25");
    }

    @Override
    public void onVideoView50() {
        Log.e("featured", "50");
    }

    @Override
    public void onVideoView75() {
        Log.e("featured", "75");
    }

    @Override
    public void onClose() {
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
