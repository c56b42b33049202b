/*
 * Handles Alberen callbacks for a native ad row bound without banners. onAdStarted reports the
 * offer id of items[position] to OpService, and the progress callbacks only log.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class PollPositionCallbackListener implements AlberenAdSDK.AlberenCallbackListener {
    final HotOrNotAdapter adapter;
    final int position;

    PollPositionCallbackListener(HotOrNotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAdStarted() {
        Log.e("polls", "started");
        Intent start = new Intent(adapter.context, OpService.class);
        start.putExtra("OP_OPCODE", "AdTrackApi");
        // No shift is applied, unlike PollAdCallbackListener, because no banner row comes before
        // the offers. The index is read when the callback fires.
        start.putExtra("offerId", adapter.items.get(position).getOfferId());
        adapter.context.startService(start);
    }

    @Override
    public void onVideoView25() {
        Log.e("polls", "25");
    }

    @Override
    public void onVideoView50() {
        Log.e("polls", "50");
    }

    @Override
    public void onVideoView75() {
        Log.e("polls", "75");
    }

    @Override
    public void onAdFinished() {
        Log.e("polls", "100");
    }

    /**
     * Close, click, skip and error do nothing.
     */
    @Override
    public void onClose() {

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
