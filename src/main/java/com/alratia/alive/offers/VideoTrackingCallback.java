/*
 * Handles Alberen video ad events for the adapter without tying them to any offer. On start it
 * sends an "AdTrackApi" request to OpService, and it logs the quarter-progress marks, completion
 * and errors. Close, click and skip do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

/**
 * Alberen callback that logs video progress and reports the ad start with no offer id.
 */
class VideoTrackingCallback implements AlberenAdSDK.AlberenCallbackListener {
    final StoryAdapter2 adapter;

    VideoTrackingCallback(StoryAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdStarted() {
        Log.e("video","started");

        // Unlike IndexedVideoTrackingCallback and OffsetVideoTrackingCallback, no "offerId" extra
        // is attached, so OpService receives only the opcode.
        Intent video=new Intent(adapter.context,OpService.class);
        video.putExtra("OP_OPCODE", "AdTrackApi");
        adapter.context.startService(video);
    }

    @Override
    public void onVideoView25() {
        Log.e("video","25");
    }

    @Override
    public void onVideoView50() {
        Log.e("video","50");

    }

    @Override
    public void onVideoView75() {

        Log.e("video","75");
    }

    @Override
    public void onAdFinished() {
        Log.e("video","100");
    }

    @Override
    public void onClose() {

    }

    @Override
    public void onAdClick(){
    }

    @Override
    public void onSkipEnable() {

    }

    @Override
    public void onErrorReceived() {
        Log.e("79Error","ErrorRecvd");
    }
}
