/*
 * Handles the ad SDK's video callbacks for a row whose list index is one less than its row
 * position. On start it asks OpService to run ad tracking for the offer at position - 1 in the
 * adapter's stories list. Progress and error events are only logged, and the rest do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

class StoryPrevAdTrackListener implements AlberenCallbackListener
{
    final StoryAdapter panel;
    final int position;

    StoryPrevAdTrackListener(StoryAdapter panel, int position)
    {
        this.panel = panel;
        this.position = position;
    }

    @Override
    public void onAdStarted()
    {
        Log.e("story", "started");
        Intent intent = new Intent(panel.context, OpService.class);
        intent.putExtra("OP_OPCODE", "AdTrackApi");
        // For example, row 4 reports the offer at index 3.
        intent.putExtra("offerId", panel.stories.get(position - 1).getOfferId());
        panel.context.startService(intent);
    }

    @Override
    public void onVideoView25()
    {
        Log.e("story", "25");
    }

    @Override
    public void onVideoView50()
    {
        Log.e("story", "50");
    }

    @Override
    public void onVideoView75()
    {
        Log.e("story", "75");
    }

    @Override
    public void onAdFinished()
    {
        Log.e("story", "100");
    }

    @Override
    public void onClose() {}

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
