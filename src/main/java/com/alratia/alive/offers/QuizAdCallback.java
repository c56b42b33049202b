/*
 * Callback for the alberen SDK's fallback interstitial started by QuizInterstitialListener. When
 * the ad starts, it starts OpService with the ad-tracking opcode and offer id "-2". When the ad
 * closes, it opens OfferActivity for the quiz offer at the parent's position. The remaining events
 * do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class QuizAdCallback implements AlberenAdSDK.AlberenCallbackListener {

    private final QuizInterstitialListener parent;

    QuizAdCallback(QuizInterstitialListener parent) {
        this.parent = parent;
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
    public void onAdStarted() {

        Log.e("QuizAd", "Started");

        Intent intent = new Intent(parent.adapter.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        intent.putExtra("offerId", "-2");

        parent.adapter.context.startService(intent);
    }

    @Override
    public void onClose() {

        Intent intent = new Intent(parent.adapter.context, OfferActivity.class);
        // The parent already holds an offer index, so no banner offset is subtracted here, unlike
        // ClickAdCallback.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(parent.position).getOfferId());
        intent.putExtra("position", parent.position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "quiz");
        parent.adapter.context.startActivity(intent);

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
