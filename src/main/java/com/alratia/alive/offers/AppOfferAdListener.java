/*
 * Reacts to the Alberen interstitial that AppOfferClickListener shows before it opens an offer
 * from a list with a banner row. When the ad starts, OpService gets an "AdTrackApi" request with
 * offer id "-2". When the ad closes, OfferActivity opens for the clicked offer. The other
 * callbacks do nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

class AppOfferAdListener implements AlberenCallbackListener {

	/**
	 * Supplies the adapter context and the tapped adapter position, which is one more than the
	 * offer index because the banner takes row 0.
	 */
	final AppOfferClickListener aocl;

	AppOfferAdListener(AppOfferClickListener aobj) {
		this.aocl=aobj;
	}

	@Override
	public void onAdFinished() {

	}

	@Override
	public void onAdStarted() {
		Log.e("appsAd","Started");
		Intent i = new Intent(aocl.adapter.context,OpService.class);
		i.putExtra("OP_OPCODE", "AdTrackApi");
		i.putExtra("offerId", "-2");
		aocl.adapter.context.startService(i);
	}

	@Override
	public void onClose() {
		Intent intent = new Intent(aocl.adapter.context, OfferActivity.class);
		// Position 4 in the adapter, for example, opens offer index 3 in the "app" list.
		intent.putExtra("offerId", OfferCache.getInstance().getOffers("app").get(aocl.position - 1).getOfferId());
		intent.putExtra("position", aocl.position - 1);
		intent.putExtra("From", "offer");
		intent.putExtra("key", "app");
		aocl.adapter.context.startActivity(intent);
	}

	@Override
	public void onErrorReceived() {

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
