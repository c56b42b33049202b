/*
 * Callbacks for the fallback ad shown after a story interstitial fails. When the ad starts, it
 * sends an AdTrackApi request to OpService with offerId "-2". When the ad closes, it opens
 * OfferActivity for the story offer at the interstitial listener's position with key "story".
 * Other events are ignored.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class StoryAdCallback implements AlberenAdSDK.AlberenCallbackListener {
    final StoryInterstitialListener parent;

    StoryAdCallback(StoryInterstitialListener storyInterstitialListener) {
        parent = storyInterstitialListener;
    }

    @Override
    public void onAdStarted() {
        Log.e("QuizAd", "Started");
        Intent i = new Intent(parent.adapter.context, OpService.class);
        i.putExtra("OP_OPCODE", "AdTrackApi");
        i.putExtra("offerId", "-2");
        parent.adapter.context.startService(i);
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
    public void onClose() {
        Intent intent = new Intent(parent.adapter.context, OfferActivity.class);
        // The story offer is looked up again at close time, and the same position is passed
        // unchanged as the position extra.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(parent.position).getOfferId());
        intent.putExtra("position", parent.position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "story");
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
