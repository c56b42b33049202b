/*
 * Decides, when a video offer row is clicked, whether an interstitial ad comes before
 * OfferActivity. It reads the interstitialListing mode and interstitialListingFreq from the first
 * ScanDetail in DetailList, and a click count from PreferenceStore. When the mode is "ON", a due
 * ad goes through the shared Facebook interstitial with an InterstitialListener. When it is "OFF",
 * a due ad goes to adapter.loadInterstitialAt, gated by AliveApi's ad-clicked flag. Position
 * indexes the cached "video" list directly, unlike OffsetOfferClickListener.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class OfferClickListener4 implements View.OnClickListener {
    final StoryAdapter2 adapter;
    final int position;

    OfferClickListener4(StoryAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The interstitialListing and the interstitialListingFreq of item 0 decide whether an ad shows before the
        // offer.
        ScanDetail detail=DetailList.getInstance().getItem(0);

        if(detail.getInterstitialListing().equals("ON")){

            // An ad is due when the count is 0 or divisible by the parsed interval N. With N=2,
            // counts 1, 3 and 5 open the offer at once, and counts 0, 2 and 4 take the ad path.
            // The count is read again for each check, so nothing is cached between clicks.
            if(PreferenceStore.getInstance().getOfferClickCount(adapter.context)!=0 && PreferenceStore.getInstance().getOfferClickCount(adapter.context)%Integer.parseInt(detail.getInterstitialListingFreq())!=0){
                Intent video=new Intent(adapter.context,OfferActivity.class);
                video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position).getOfferId());
                video.putExtra("position", position);
                video.putExtra("From","offer");
                video.putExtra("key","video");
                adapter.context.startActivity(video);

                // The count advances after the offer opens, so the next click is tested against
                // the new value.
                PreferenceStore.getInstance().setOfferClickCount(adapter.context,PreferenceStore.getInstance().getOfferClickCount(adapter.context)+1);

            }else {
                // The count advances before the ad is requested, so a slow or failed ad load does
                // not make the next click due again.
                PreferenceStore.getInstance().setOfferClickCount(adapter.context,PreferenceStore.getInstance().getOfferClickCount(adapter.context)+1);
                // adapter.adSdk is refreshed from AdSdkHolder here because
                // InterstitialListener.onError reads it through the adapter to check the Alberen
                // fallback.
                adapter.adSdk=AdSdkHolder.getInstance(adapter.context);

                // Drops the previous Alberen listener before a new chain may register one.
                adapter.adSdk.setCallbackListener(null);
                // The interstitial is shared through InterstitialAdHolder, so its listener is
                // replaced before each load to tie the result to this click's position.
                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(adapter.context);

        /*
Request an interstitial ad from Facebook
 */
                interstitialAd.setAdListener(null);

                interstitialAd.setAdListener(new InterstitialListener(this, interstitialAd));
                // Loading is asynchronous, and InterstitialListener.onAdLoaded calls show, so
                // nothing opens here directly.
                interstitialAd.loadAd();
            }


        }else if(detail.getInterstitialListing().equals("OFF")){
            // In "OFF" mode the ad branch never advances the count. From count 0, or from a
            // multiple of N, every later click therefore lands in the else branch below.
            if(PreferenceStore.getInstance().getOfferClickCount(adapter.context)!=0 && PreferenceStore.getInstance().getOfferClickCount(adapter.context)%Integer.parseInt(detail.getInterstitialListingFreq())!=0){

                Intent video=new Intent(adapter.context,OfferActivity.class);
                video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position).getOfferId());
                video.putExtra("position", position);
                video.putExtra("From","offer");
                video.putExtra("key","video");
                adapter.context.startActivity(video);

                PreferenceStore.getInstance().setOfferClickCount(adapter.context,PreferenceStore.getInstance().getOfferClickCount(adapter.context)+1);

            }else {
                // The first due click only sets the ad-clicked flag and opens the offer. After
                // that, while the flag stays set, each due click goes to
                // adapter.loadInterstitialAt(position).
                if (AliveApi.isAdClicked(adapter.context)) {

                    adapter.loadInterstitialAt(position);
                } else {
                    AliveApi.setAdClicked(adapter.context, true);
                    Intent video=new Intent(adapter.context,OfferActivity.class);
                    video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position).getOfferId());
                    video.putExtra("position", position);
                    video.putExtra("From","offer");
                    video.putExtra("key","video");
                    adapter.context.startActivity(video);
                }
            }

        }else {
            // An unknown interstitialListing skips ads entirely but still counts the click.
            Intent video=new Intent(adapter.context,OfferActivity.class);
            video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position).getOfferId());
            video.putExtra("position", position);
            video.putExtra("From","offer");
            video.putExtra("key","video");
            adapter.context.startActivity(video);

            PreferenceStore.getInstance().setOfferClickCount(adapter.context,PreferenceStore.getInstance().getOfferClickCount(adapter.context)+1);
        }
    }
}
