/*
 * Ad SDK callback for AppOfferAdapter rows that follow a banner row. When the ad starts, it starts
 * OpService with the "AdTrackApi" operation and the offer's id. The other callbacks log progress
 * or do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

// Reports the ad start for the offer before the given index
class OffsetTrackListener implements AlberenCallbackListener {

    final AppOfferAdapter owner;
    final int index;

    OffsetTrackListener(AppOfferAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAdStarted() {
        Log.e("featured", "started");
        Intent intent = new Intent(owner.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        // index - 1 turns the adapter position into an index into items; an index of 0 would read
        // -1 and throw.
        intent.putExtra("offerId", owner.items.get(index-1).getOfferId());
        owner.context.startService(intent);
    }

    @Override
    public void onVideoView25() {
        Log.e("apps", "25");
    }

    @Override
    public void onVideoView50() {
        Log.e("apps", "50");
    }

    @Override
    public void onVideoView75() {
        Log.e("apps", "75");
    }

    @Override
    public void onAdFinished() {
        Log.e("apps", "100");
    }

    @Override
    public void onClose() {}

    @Override
    public void onAdClick() {}

    @Override
    public void onSkipEnable() {}

    @Override
    public void onErrorReceived() {}
}
