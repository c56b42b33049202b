/*
 * Reacts to interstitial ad events on the search result screen. Loading or opening an ad sets the
 * "apprater" flag dontshowAdagain, which AdRateTimer checks, so after one ad the timer shows no
 * more. Leaving the app through an ad starts OpService with an "updateonescanmis" request.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.ads.AdListener;

class SearchResultAdListener extends AdListener {
    final SearchResultActivity activity;

    SearchResultAdListener(SearchResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
        // commit writes synchronously, so the flag is stored before the method returns; it is
        // written even when the ad was not ready to show.
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("dontshowAdagain", true);
        editor.commit();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is passed on to the activity's onCountdownTick as it stands.
        activity.isLoading = true;
        activity.onCountdownTick(errorCode);
    }

    @Override
    public void onAdLeftApplication() {
        Intent intent = new Intent(activity, OpService.class);
        intent.putExtra("OP_OPCODE", "updateonescanmis");
        intent.putExtra("productid", "0");
        intent.putExtra("productname", "GoogleAdsNotif");
        intent.putExtra("cpsource", "GoogleAds");
        activity.startService(intent);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdOpened() {
        SharedPreferences preferences = activity.getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("dontshowAdagain", true);
        editor.commit();
    }
}
