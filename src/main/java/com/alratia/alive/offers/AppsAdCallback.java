/*
 * Handles events of a full-screen Alberen SDK ad shown before a featured offer: when the ad
 * starts, OpService records it, and when it closes, OfferActivity opens for that offer. Both the
 * context and the position are read through outer.parent at the time of each event, so that chain
 * must still be valid when the ad closes.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

/**
 * This adCallback is for full screen apps ads
 */

class AppsAdCallback implements AlberenCallbackListener {

    final InterstitialAdListener2 outer;

    AppsAdCallback(InterstitialAdListener2 interstitialAdListener2) {
        this.outer = interstitialAdListener2;
    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onAdStarted() {
        Log.e("appsAd", "Started");
        Intent intent = new Intent(outer.parent.adapter.context, OpService.class);
        // Tracking uses the fixed id -2, not the id of a real offer.
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        intent.putExtra("offerId", "-2");
        outer.parent.adapter.context.startService(intent);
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
    public void onClose() {

        Intent intent1 = new Intent(outer.parent.adapter.context, OfferActivity.class);
        // The offer opened is the one before position: position 3 opens featured offer 2, so
        // position must be at least 1.
        intent1.putExtra("offerId", OfferCache.getInstance().getOffers("featured").get(outer.parent.position - 1).getOfferId());
        intent1.putExtra("position", outer.parent.position - 1);
        intent1.putExtra("From", "offer");
        intent1.putExtra("key", "featured");
        outer.parent.adapter.context.startActivity(intent1);
    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onErrorReceived() {

    }

    @Override
    public void onSkipEnable() {

    }
}
