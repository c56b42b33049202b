/*
 * Receives callbacks from the Alberen ad SDK for the finder activity, and most of them only write
 * a log line. Only the start of an ad does real work: it asks OpService to run its "AdTrackApi"
 * operation with an offerId of "-1", so the ad is tracked without being tied to an offer. Clicks,
 * progress quarters, skip, close and errors are not reported to the service.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK;

class AlberenAdListener implements AlberenAdSDK.AlberenCallbackListener {
	final FinderActivity activity;

	AlberenAdListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAdStarted() {
		Log.e("ExitAd ", "Started");

		Intent intentstores = new Intent(this.activity, OpService.class);
		intentstores.putExtra("OP_OPCODE", "AdTrackApi");
		intentstores.putExtra("offerId", "-1");
		this.activity.startService(intentstores);
	}

	@Override
	public void onAdClick() {
		Log.e("ExitAd ", "StartedClick");

	}

	@Override
	public void onAdFinished() {
		Log.e("ExitAd ", "Started");
	}

	@Override
	public void onClose() {
		Log.e("ExitAd ", "Startedclose");
	}

	@Override
	public void onErrorReceived() {

	}

	@Override
	public void onSkipEnable() {
		Log.e("ExitAd ", "StartedSkip");
	}

	@Override
	public void onVideoView25() {
		Log.e("ExitAd ", "Started25");

	}

	@Override
	public void onVideoView50() {
		Log.e("ExitAd ", "Started50");

	}

	@Override
	public void onVideoView75() {
		Log.e("ExitAd ", "Started75");

	}
}
