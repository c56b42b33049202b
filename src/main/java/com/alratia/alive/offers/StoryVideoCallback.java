/*
 * SDK callback kept by StoryAdapter as callbackListener. When the ad starts, it sends an
 * AdTrackApi request to OpService with no offerId extra. Progress, completion and error events are
 * only logged, under the "story" and "79Error" tags.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class StoryVideoCallback implements AlberenAdSDK.AlberenCallbackListener {
    final StoryAdapter adapter;

    StoryVideoCallback(StoryAdapter storyAdapter) {
        adapter = storyAdapter;
    }

    @Override
    public void onAdStarted() {
        Log.e("story", "started");
        Intent i = new Intent(adapter.context, OpService.class);
        i.putExtra("OP_OPCODE", "AdTrackApi");
        adapter.context.startService(i);
    }

    @Override
    public void onVideoView25() {
        Log.e("story", "25");
    }

    @Override
    public void onVideoView50() {
        Log.e("story", "50");
    }

    @Override
    public void onVideoView75() {
        Log.e("story", "75");
    }

    @Override
    public void onAdFinished() {
        Log.e("story", "100");
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onSkipEnable() {

    }

    @Override
    public void onErrorReceived() {
        Log.e("79Error", "ErrorRecvd");
    }
}
