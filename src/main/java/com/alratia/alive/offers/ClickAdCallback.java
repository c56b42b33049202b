/*
 * Callback for the alberen SDK's fallback interstitial in the quiz row click flow. When the ad
 * starts, it asks OpService to run the ad-tracking opcode with offer id "-2". When the ad closes,
 * it opens OfferActivity for the clicked quiz offer. Every other event is ignored.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class ClickAdCallback implements AlberenAdSDK.AlberenCallbackListener {

    private final QuizClickInterstitialListener parent;

    ClickAdCallback(QuizClickInterstitialListener parent) {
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

        // The context is reached through the parent interstitial listener's click listener and its
        // adapter.
        Intent intent = new Intent(parent.clickListener.adapter.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        intent.putExtra("offerId", "-2");

        parent.clickListener.adapter.context.startService(intent);
    }

    @Override
    public void onClose() {

        Intent intent = new Intent(parent.clickListener.adapter.context, OfferActivity.class);
        // The click listener holds an adapter row, which is one past the offer index because row 0
        // is the banner: row 3 opens offer 2.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(parent.clickListener.position - 1).getOfferId());
        intent.putExtra("position", parent.clickListener.position - 1);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "quiz");
        parent.clickListener.adapter.context.startActivity(intent);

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
