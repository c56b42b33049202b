/*
 * Receives the ad SDK's callbacks for the fallback interstitial that StoryInterstitialAdListener
 * starts when the Facebook ad fails. On start it sends an OpService ad tracking request with a
 * fixed offer id. On close it opens OfferActivity for the clicked position in the "story" list,
 * with no offset. Errors are only logged, and the other callbacks are empty.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

class StorySdkCallbackListener implements AlberenCallbackListener
{
    final StoryInterstitialAdListener parent;

    StorySdkCallbackListener(StoryInterstitialAdListener parent)
    {
        this.parent = parent;
    }

    @Override
    public void onAdStarted()
    {
        Log.e("storyAd", "Started");
        Intent intent = new Intent(parent.offerClickListener.panel.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        intent.putExtra("offerId", "-2");
        parent.offerClickListener.panel.context.startService(intent);
    }

    @Override
    public void onVideoView25() {}

    @Override
    public void onVideoView50() {}

    @Override
    public void onVideoView75() {}

    @Override
    public void onAdFinished() {}

    @Override
    public void onClose()
    {
        Intent intent = new Intent(parent.offerClickListener.panel.context, OfferActivity.class);
        // The click position is read through the parent chain, so this listener keeps no state of
        // its own.
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(parent.offerClickListener.position).getOfferId());
        intent.putExtra("position", parent.offerClickListener.position);
        intent.putExtra("From", "offer");
        intent.putExtra("key", "story");

        parent.offerClickListener.panel.context.startActivity(intent);
    }

    @Override
    public void onAdClick() {}

    @Override
    public void onSkipEnable() {}

    @Override
    public void onErrorReceived()
    {
        Log.e("79Error", "ErrorRecvd");
    }
}
