/*
 * Reacts to the search result screen's interstitial ad. Once the ad loads it is shown, and opening
 * it saves the "dontshowAdagain" flag in the "apprater" preferences. Leaving the app through the
 * ad starts OpService with the updateonescanmis opcode.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;

class InterstitialAdListener3 extends AdListener 
{
	final SearchResultActivity activity;
	
	InterstitialAdListener3(SearchResultActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onAdLoaded() 
	{
		if(activity.interstitialAd.isLoaded()) 
		{
			activity.interstitialAd.show();
		}
	}

	@Override
	public void onAdClosed() 
	{	
	}

	@Override
	public void onAdFailedToLoad(int errorCode) 
	{
		// On failure the loading flag is cleared and the error code is passed on to the activity's
		// onCountdownTick.
		activity.isLoading = false;	
		activity.onCountdownTick(errorCode);
	}

	@Override
	public void onAdOpened() 
    {
		SharedPreferences.Editor e1 = activity.getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
			  
	   	e1.putBoolean("dontshowAdagain", true);
	   	e1.commit();
    }

	@Override
	public void onAdLeftApplication() 
	{
		Intent intent = new Intent(activity, OpService.class);
		intent.putExtra("OP_OPCODE","updateonescanmis");
		intent.putExtra("productid","0");
		intent.putExtra("productname","GoogleAds");
		intent.putExtra("cpsource","GoogleAds");
		activity.startService(intent);
	}
}
