/*
 * Handles a tap on an offer row when no banner row exists, so the stored position is the offer
 * index itself. Based on the first ScanDetail's interstitial settings and the persisted click
 * count, it either opens OfferActivity straight away or shows an interstitial first. The Alberen
 * ad is used when its zone is ready and a Facebook interstitial otherwise, and
 * AppOfferIndexAdListener or AppOfferIndexFbAdListener opens the offer afterwards.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenConstants;

class AppOfferIndexClickListener implements View.OnClickListener {
	final AppOfferAdapter adapter;
	final int position;
	AppOfferIndexClickListener(AppOfferAdapter adapter,int pos) {
		this.adapter = adapter;
		position=pos;
	}


	@Override
	public void onClick(View v) {
		ScanDetail scanDetail = DetailList.getInstance().getItem(0);
		if (scanDetail.getInterstitialListing().equals("ON")) {
			// An ad is shown when the count, read before it is raised, is 0 or a multiple of the
			// frequency. With frequency 2, counts 0, 2 and 4 show an ad, while 1 and 3 open the
			// offer directly.
			if (!(PreferenceStore.getInstance().getClickCount(adapter.context) == 0) && !(PreferenceStore.getInstance().getClickCount(adapter.context) % Integer.parseInt(scanDetail.getInterstitialListingFreq()) == 0)) {
				Intent intent = new Intent(adapter.context, OfferActivity.class);
				intent.putExtra("offerId", OfferCache.getInstance().getOffers("app").get(position).getOfferId());
				intent.putExtra("position", position);
				intent.putExtra("From", "offer");
				intent.putExtra("key", "app");
				adapter.context.startActivity(intent);
				// The count rises in every branch, which keeps the ad rhythm across taps on any
				// row.
				PreferenceStore.getInstance().setClickCount(adapter.context, PreferenceStore.getInstance().getClickCount(adapter.context) + 1);
			} else {
				PreferenceStore.getInstance().setClickCount(adapter.context, PreferenceStore.getInstance().getClickCount(adapter.context) + 1);
				AlberenAdSDK sdk = AdSdkHolder.getInstance(adapter.context);
				// The SDK callback slot is shared, so it is emptied before this click's own
				// listener is set.
				sdk.setCallbackListener(null);
				if (sdk.isAdReady("19438", adapter.context, "", "nativeAd") == true) {
					AlberenConstants.strMidInterstitial = "1";
					sdk.setCallbackListener(new AppOfferIndexAdListener(this));
					Intent intent = new Intent();
					intent.putExtra("zoneId", "19438");
					intent.putExtra("adLocation", "mid");
					intent.setClass(adapter.context, DisplayAds.class);
					adapter.context.startActivity(intent);
				} else {
					// Used when the Alberen zone has no ad ready: the Facebook interstitial is
					// loaded, and its listener shows it and later opens the offer.
					com.facebook.ads.InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(adapter.context);
					interstitialAd.setAdListener(null);
					interstitialAd.setAdListener(new AppOfferIndexFbAdListener(this,interstitialAd));
					interstitialAd.loadAd();
				}
			}

		} else {
			// Interstitials are off for listings, so the offer opens directly but the click is
			// still counted.
			Intent intent = new Intent(adapter.context, OfferActivity.class);
			intent.putExtra("offerId", OfferCache.getInstance().getOffers("app").get(position).getOfferId());
			intent.putExtra("position", position);
			intent.putExtra("From", "offer");
			intent.putExtra("key", "app");
			adapter.context.startActivity(intent);
			PreferenceStore.getInstance().setClickCount(adapter.context, PreferenceStore.getInstance().getClickCount(adapter.context) + 1);
		}
	}
}
