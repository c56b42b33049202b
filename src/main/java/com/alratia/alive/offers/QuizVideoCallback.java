/*
 * SDK callback tied to a QuizAdapter that logs each quarter of video progress. When an ad starts,
 * it starts OpService with the ad-tracking opcode and offer id "quiz". Close, click, skip and
 * error events are ignored.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class QuizVideoCallback implements AlberenAdSDK.AlberenCallbackListener {

    private final QuizAdapter adapter;

    QuizVideoCallback(QuizAdapter quizAdapter) {
        this.adapter = quizAdapter;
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
    public void onAdStarted() {

        Log.e("quiz", "started");

        // This callback tracks the event under "quiz", while the interstitial callbacks send "-2".
        Intent i = new Intent(adapter.context, OpService.class);
        i.putExtra("OP_OPCODE", "AdTrackApi");
        i.putExtra("offerId", "quiz");

        // Start The Services
        adapter.context.startService(i);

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
