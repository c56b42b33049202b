/*
 * Callbacks for the fallback ad shown after a quiz interstitial fails. When the ad starts, it
 * sends an AdTrackApi request to OpService with offerId "-2". When the ad closes, it opens
 * OfferActivity for the quiz offer at the click listener's position. Other events are ignored.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class OfferAdCallback implements AlberenAdSDK.AlberenCallbackListener {
    final OfferInterstitialListener2 listener;

    OfferAdCallback(OfferInterstitialListener2 listener1) {
        listener = listener1;
    }

    @Override
    public void onAdStarted() {
        Log.e("QuizAd", "Started");
        Intent i = new Intent(listener.parent.owner.context, OpService.class);
        i.putExtra("OP_OPCODE", "AdTrackApi");
        i.putExtra("offerId", "-2");
        listener.parent.owner.context.startService(i);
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
        Intent intent = new Intent(listener.parent.owner.context, OfferActivity.class);
        // The offer is looked up again from OfferCache when the ad closes, so the stored position
        // must still be in range of the quiz list then.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(listener.parent.position).getOfferId());
        intent.putExtra("position", listener.parent.position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "quiz");
        listener.parent.owner.context.startActivity(intent);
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
