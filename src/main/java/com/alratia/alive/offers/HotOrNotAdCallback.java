/*
 * Callback for the alberen SDK's fallback interstitial in the hot-or-not flow. When the ad starts,
 * it starts OpService with the ad-tracking opcode and offer id "-2". When the ad closes, it opens
 * OfferActivity for the parent listener's position, which is used directly as the hot-or-not offer
 * index. The other callbacks do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class HotOrNotAdCallback implements AlberenAdSDK.AlberenCallbackListener {

    private final HotOrNotInterstitialListener parent;

    HotOrNotAdCallback(HotOrNotInterstitialListener parent) {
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
        // The offer is looked up in the cache at close time, so the list must still hold an offer
        // at this index.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(parent.position).getOfferId());
        intent.putExtra("position", parent.position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "hot-or-not");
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
