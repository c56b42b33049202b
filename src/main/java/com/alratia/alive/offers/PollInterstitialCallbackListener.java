/*
 * Handles the Alberen zone "19438" fallback that PollInterstitialListener.onError starts. Only two
 * callbacks act: onAdStarted reports offerId "-2" to OpService, and onClose opens OfferActivity
 * for the clicked offer.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class PollInterstitialCallbackListener implements AlberenAdSDK.AlberenCallbackListener {
    final PollInterstitialListener interstitialListener;

    PollInterstitialCallbackListener(PollInterstitialListener interstitialListener) {
        this.interstitialListener = interstitialListener;
    }

    @Override
    public void onAdStarted() {
        Log.e("PollsAd", "Started");
        Intent start = new Intent(interstitialListener.clickListener.adapter.context, OpService.class);
        start.putExtra("OP_OPCODE", "AdTrackApi");
        start.putExtra("offerId", "-2");
        interstitialListener.clickListener.adapter.context.startService(start);
    }

    /**
     * The progress, finish, click, skip and error callbacks do nothing, so the offer opens only
     * when the fallback ad is closed.
     */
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

        Intent offerIntent = new Intent(interstitialListener.clickListener.adapter.context, OfferActivity.class);

        // There is no banner offset: PollClickListener's position is the list index itself, for
        // both the lookup and the "position" extra. The offer id is read when the ad closes.
        offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(interstitialListener.clickListener.position).getOfferId());
        offerIntent.putExtra("position", interstitialListener.clickListener.position);
        offerIntent.putExtra("From", "offer");
        offerIntent.putExtra("key", "hot-or-not");
        interstitialListener.clickListener.adapter.context.startActivity(offerIntent);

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
