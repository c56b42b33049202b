/*
 * Ad SDK callback for an AppOfferAdapter ad row. When the ad starts, it starts OpService with the
 * "AdTrackApi" operation and the offer id at index in the adapter's items. The progress callbacks
 * only log. index is used as is, while OffsetTrackListener subtracts one.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

class OfferTrackListener implements AlberenCallbackListener {

    final AppOfferAdapter owner;
    final int index;

    OfferTrackListener(AppOfferAdapter owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onAdStarted() {
        Log.e("featured", "started");
        Intent intent = new Intent(owner.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        // The list is read when the ad starts, not when the listener is made, so the offer must
        // still be at index then.
        intent.putExtra("offerId", owner.items.get(index).getOfferId());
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
