/*
 * SDK callback for a quiz row's ad. When the ad starts, it sends an AdTrackApi request to
 * OpService with the offer id of the item just before the stored position. Progress and completion
 * events are only logged, and the rest do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class QuizVideoCallback2 implements AlberenAdSDK.AlberenCallbackListener {
    final QuizAdapter owner;
    final int position;

    QuizVideoCallback2(QuizAdapter adapter, int index) {
        owner = adapter;
        position = index;
    }

    @Override
    public void onAdStarted() {
        Log.e("quiz", "started");
        Intent i = new Intent(owner.context, OpService.class);
        i.putExtra("OP_OPCODE", "AdTrackApi");
        // The offer id comes from position minus one, so position 0 throws
        // IndexOutOfBoundsException here.
        i.putExtra("offerId", owner.items.get(position - 1).getOfferId());
        owner.context.startService(i);
    }

    @Override
    public void onVideoView25() {
        Log.e("quiz", "25");
    }

    @Override
    public void onVideoView50() {
        Log.e("quiz", "50");
    }

    @Override
    public void onVideoView75() {
        Log.e("quiz", "75");
    }

    @Override
    public void onAdFinished() {
        Log.e("quiz", "100");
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
