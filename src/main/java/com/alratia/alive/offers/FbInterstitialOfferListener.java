package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenConstants;

/**
 * Facebook interstitial listener for a video offer at an unshifted position; it opens the offer
 * after the ad or falls back to the Alberen ad.
 */
class FbInterstitialOfferListener implements InterstitialAdListener {
    final StoryAdapter2 adapter;
    final int position;
    final InterstitialAd interstitialAd;

    FbInterstitialOfferListener(StoryAdapter2 adapter, int position, InterstitialAd interstitialAd) {
        this.adapter = adapter;
        this.position = position;
        this.interstitialAd = interstitialAd;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // The ad is destroyed before the offer opens, so this instance is not reused after
        // dismissal.
        ad.destroy();
        Intent video = new Intent(adapter.context,OfferActivity.class);
        // Looks up the offer by the same position as the clicked row; an index outside the cached
        // "video" list throws here.
        video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position).getOfferId());
        video.putExtra("position", position);
        video.putExtra("From","offer");
        video.putExtra("key","video");
        adapter.context.startActivity(video);


        Log.e("appsad fbDismiss","not ready");

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // On a Facebook load failure the Alberen mid interstitial is tried instead; if it is
        // not ready, the offer opens directly.
        ad.destroy();
        // Ad error callback
        if (adapter.adSdk.isAdReady("19438",adapter.context,"","nativeAd")){
            // The global flag is set before DisplayAds starts, so the SDK sees a mid interstitial.
            AlberenConstants.strMidInterstitial="1";
            // The callback is registered before the activity starts, so onClose can open the offer
            // afterwards.
            adapter.adSdk.setCallbackListener(new AlberenOfferCallback(this));
            Intent intent=new Intent();
            intent.putExtra("zoneId","19438");
            intent.putExtra("adLocation","mid");
            intent.setClass(adapter.context, DisplayAds.class);
            adapter.context.startActivity(intent);
        } else {
            onInterstitialDismissed(ad);
        }

    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback

        interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }
}
