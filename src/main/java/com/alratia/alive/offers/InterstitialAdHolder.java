/*
 * Creates the Facebook interstitial ad once, on the first request, after setting the ad SDK's
 * global publisher id, context and skip-button setting; later calls return the same object and
 * ignore their context argument.
 */
package com.alratia.alive.offers;

import android.content.Context;

import com.facebook.ads.InterstitialAd;

import alberen.sdk.AlberenConstants;

public class InterstitialAdHolder {
	private static InterstitialAd interstitialAd = null;
	public static synchronized InterstitialAd getInterstitialAd(final Context appContext){
		if(interstitialAd==null){
			AlberenConstants.strPublisherId="YOUR_PUBLISHER_ID";
			AlberenConstants.appContext=appContext;
			AlberenConstants.strSkipButtonByDeveloper="1";
			interstitialAd = new InterstitialAd(appContext, appContext.getResources().getString(R.string.fbADPlacementID));
		}
		return interstitialAd;
	}
}
