/*
 * Receives the ad SDK's callbacks for the fallback interstitial that
 * StoryPrevInterstitialAdListener starts. On start it asks OpService to record ad tracking with a
 * fixed offer id rather than the clicked offer's. When the ad closes, OfferActivity opens for the
 * offer at position - 1 of the "story" list. All other callbacks are empty.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

class StoryPrevSdkCallbackListener implements AlberenCallbackListener
{
    final StoryPrevInterstitialAdListener parent;

    StoryPrevSdkCallbackListener(StoryPrevInterstitialAdListener parent)
    {
        this.parent = parent;
    }
    @Override
    public void onAdStarted()
    {
        Log.e("storyAd", "Started");
        Intent intent = new Intent(parent.prevOfferClickListener.panel.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        intent.putExtra("offerId", "-2");
        parent.prevOfferClickListener.panel.context.startService(intent);
    }

    @Override
    public void onVideoView25()
    {
    }

    @Override
    public void onVideoView50()
    {
    }

    @Override
    public void onVideoView75()
    {
    }

    @Override
    public void onAdFinished()
    {

    }

    @Override
    public void onClose()
    {
        // Closing is the only route to the offer here, so if the SDK never reports a close, the
        // offer does not open.
        Intent intent = new Intent(parent.prevOfferClickListener.panel.context, OfferActivity.class);
        intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(parent.prevOfferClickListener.position - 1).getOfferId());
        intent.putExtra("position", (parent.prevOfferClickListener.position - 1));
        intent.putExtra("From", "offer");
        intent.putExtra("key", "story");

        parent.prevOfferClickListener.panel.context.startActivity(intent);
    }

    @Override
    public void onAdClick()
    {

    }

    @Override
    public void onSkipEnable()
    {

    }

    @Override
    public void onErrorReceived()
    {

    }
}
