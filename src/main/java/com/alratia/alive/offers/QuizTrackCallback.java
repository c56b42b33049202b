/*
 * SDK callback for a quiz row's ad. When the ad starts, it sends an AdTrackApi request to
 * OpService with the offer id of the item at the stored position. Progress and completion events
 * are only logged, and the other events do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class QuizTrackCallback implements AlberenAdSDK.AlberenCallbackListener {
    final QuizAdapter owner;
    final int position;

    QuizTrackCallback(QuizAdapter quizAdapter, int adPosition) {
        owner = quizAdapter;
        position = adPosition;
    }

    @Override
    public void onAdStarted() {
        Log.e("quiz", "started");
        Intent i = new Intent(owner.context, OpService.class);
        i.putExtra("OP_OPCODE", "AdTrackApi");
        // The item is read at position itself, with no offset, unlike QuizVideoCallback2.
        i.putExtra("offerId", owner.items.get(position).getOfferId());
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
