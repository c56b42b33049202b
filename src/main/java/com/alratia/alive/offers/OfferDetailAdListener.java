/*
 * Handles an Alberen interstitial on the offer detail screen. When the ad starts, OpService gets
 * an "AdTrackApi" request with offer id "-2". Closing the ad and an ad error both open
 * activity.redirectUrl, which OfferJsInterface.openApp stores, in an ACTION_VIEW intent, so the
 * link still opens if the ad fails.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

class OfferDetailAdListener implements AlberenCallbackListener {
	final OfferActivity activity;
	OfferDetailAdListener(OfferActivity offerActivity) {
		activity = offerActivity;
	}

	@Override
	public void onAdFinished() {

	}

	@Override
	public void onAdStarted() {
		Log.e("OfferDetailAd","Started");
		Intent i = new Intent(activity,OpService.class);
		i.putExtra("OP_OPCODE", "AdTrackApi");
		i.putExtra("offerId", "-2");
		activity.startService(i);
	}

	@Override
	public void onClose() {
		// redirectUrl must already be set before the ad closes; openApp assigns it before it asks
		// for the interstitial.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.redirectUrl));
		activity.startActivity(i);

	}

	@Override
	public void onErrorReceived() {
		// An ad error takes the same route as closing the ad, so the redirect is never lost.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.redirectUrl));
		activity.startActivity(i);
	}

	@Override
	public void onAdClick() {
	}

	@Override
	public void onSkipEnable() {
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

}
