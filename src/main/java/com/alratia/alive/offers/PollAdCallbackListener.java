/*
 * Handles Alberen callbacks for an in-list native ad row bound while banners exist, so its
 * position is shifted by one. onAdStarted reports the offer id of items[position - 1] to
 * OpService.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class PollAdCallbackListener implements AlberenAdSDK.AlberenCallbackListener {
    final HotOrNotAdapter adapter;
    final int position;

    PollAdCallbackListener(HotOrNotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onAdStarted() {
        Log.e("polls", "started");
        Intent start = new Intent(adapter.context, OpService.class);
        start.putExtra("OP_OPCODE", "AdTrackApi");
        // The index is read when the callback fires, not when the row was bound.
        start.putExtra("offerId", adapter.items.get(position - 1).getOfferId());
        adapter.context.startService(start);
    }

    @Override
    public void onVideoView25() {
        // The progress and finish callbacks only log. Close, click, skip and error do nothing.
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
