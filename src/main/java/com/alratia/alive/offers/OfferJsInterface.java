/*
 * Provides the methods that the page in OfferActivity's WebView calls through the JavaScript
 * bridge. processData parses a transaction reply, sets the wallet and earned amounts, removes a
 * watched offer from the cache and posts UI updates. openApp stores a redirect URL and either
 * opens it or, every Nth time, asks the activity to load an interstitial first. The share and 360
 * calls start other activities. Bridge calls arrive off the main thread, so all view work is
 * posted through runOnUiThread.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import org.json.JSONException;
import org.json.JSONObject;

class OfferJsInterface {
	final OfferActivity activity;
	/**
	 * Holds the offer that processData took out of the cache. shareFacebook prefers it because the
	 * cache no longer has that offer at activity.position.
	 */
	private OfferItem removedOffer;
	OfferJsInterface(OfferActivity offerActivity) {
		this.activity = offerActivity;
	}

	@JavascriptInterface
	public void openOffers() {
		AliveApi.isVerified = true;
		Intent intent = new Intent(activity, FinderActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);

	}

	@JavascriptInterface
	public void processData(String responseText) {
		try {
			JSONObject object = new JSONObject(responseText);
			// A missing key throws JSONException, which the catch below prints. Any amounts
			// assigned before the failure remain on the activity.
			String httpResponse = (String) object.get("httpResponse");
			String httpResponseCode = (String) object.get("httpResponseCode");
			JSONObject dataObject = object.getJSONObject("data");
			String trxLogged = (String) dataObject.get("trxLogged");
			activity.walletAmount = (String) dataObject.get("walletAmount");
			activity.earnedAmount  = (String) dataObject.get("offerAmount");
			String offerTrxType = (String) dataObject.get("offerTrxType");
			String interaction = (String) dataObject.get("interaction");
			// Nothing is removed, saved or shown unless the status is "200" and the code is "OK".
			if (httpResponse.equals("200") && httpResponseCode.equals("OK")) {
				if (activity.fromScreen.equals("offer") && interaction.equalsIgnoreCase("watched")) {
					// An offer is removed only after it was watched on a screen opened from the
					// offer list. The returned item is kept for shareFacebook.
					removedOffer = OfferCache.getInstance().getOffers(activity.key).remove(activity.position);
				}

				if (offerTrxType.equalsIgnoreCase("credit")) {
					activity.runOnUiThread(new OfferCreditRunnable(this));
				}
				// The amount is saved before the UI post, so the stored wallet matches what
				// WalletTextRunnable displays.
				PreferenceStore.getInstance().saveWalletAmount(activity, activity.walletAmount);
				activity.runOnUiThread(new WalletTextRunnable(this));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	@JavascriptInterface
	public void showToast(String toast) {
		// A toast must be built on the UI thread, and bridge calls arrive on another thread.
		activity.runOnUiThread(new ToastRunnable(this, toast));
	}

	@JavascriptInterface
	public void openApp(String url) {
		try {
			// A logging failure is only printed and never stops the redirect below.
			AliveApi.logApsalarEvent("offer_detail_action");

		}
		catch (Exception e) {
			e.printStackTrace();
		}
		// Stored on the activity so OfferDetailAdListener can open it after the interstitial.
		activity.redirectUrl = url;
		activity.isClosing=true;
		ScanDetail scanDetail = DetailList.getInstance().getItem(0);
		if (scanDetail.getInterstitialListing().equals("ON")) {
		}
		// A setting of "0" opens the URL immediately. Otherwise, an open count that is a multiple
		// of the setting resets the count to 1 and loads the interstitial. With setting 3, count 3
		// loads the ad and becomes 1; counts 1 and 2 then open the URL and rise to 3.
		if(!"0".equals(scanDetail.getInterstitialOnDetailClick())) {
			if (PreferenceStore.getInstance().getOpenCount(activity) % Integer.parseInt(scanDetail.getInterstitialOnDetailClick()) == 0) {
				PreferenceStore.getInstance().setOpenCount(activity, 1);
				activity.loadInterstitialAd();
			} else {
				PreferenceStore.getInstance().setOpenCount(activity, PreferenceStore.getInstance().getOpenCount(activity) + 1);
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(i);
			}
		}
		else{
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(i);
		}
	}

	@JavascriptInterface
	public void openAppEventLog() {
		try {
			AliveApi.logApsalarEvent("offer_detail_action_done");

		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	@JavascriptInterface
	public void shareFacebook(String data) {
		// The fields stay empty if data is not valid JSON, and optString also returns an empty
		// string for missing keys.
		String offerId = "", requestTrxId = "", link = "";
		try {
			JSONObject obj = new JSONObject(data);
			offerId = obj.optString("offerId");
			requestTrxId = obj.optString("requestTrxId");
			link = obj.optString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// When processData removed nothing, the offer still in the cache at the activity's
		// position is used instead.
		OfferItem oi = removedOffer != null ? removedOffer : OfferCache.getInstance().getOffers(activity.key).get(activity.position);
		Intent intent = new Intent(activity, FBShareActivity.class);
		intent.putExtra("contentUrl", link);
		intent.putExtra("contentTitle", oi.getTitle());
		intent.putExtra("imageUrl", oi.getThumbnail());
		intent.putExtra("contentDescription", DetailList.getInstance().getItem(0).getContentUrl());
		intent.putExtra("offerID", offerId);
		intent.putExtra("requestTrxId", requestTrxId);
		activity.startActivity(intent);
	}

	@JavascriptInterface
	public void templateThreeSixty(String data) {
		// The link is passed on as contentId and stays empty if data cannot be parsed.
		String link = "";
		try {
			JSONObject obj = new JSONObject(data);
			link = obj.optString("link");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent(activity, TemplateActivity.class);
		intent.putExtra("screenName", "OfferDetail");
		intent.putExtra("contentId", link);
		intent.putExtra("tabFlag", 0);
		intent.putExtra("type", "");
		intent.putExtra("tabScreen", "");
		activity.startActivity(intent);
	}

}
