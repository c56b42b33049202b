/*
 * Handles a click on a video offer row that sits one place after its entry in the cached "video"
 * list, so every lookup and extra uses position-1. For example, row 5 opens offer 4. The choice of
 * path follows OfferClickListener4. It depends on the interstitialListing mode of the first
 * ScanDetail, the parsed interstitialListingFreq and the PreferenceStore click count, plus
 * AliveApi's ad-clicked flag in "OFF" mode. A due ad in "ON" mode goes through the shared Facebook
 * interstitial with OffsetInterstitialListener, and in "OFF" mode through
 * adapter.loadInterstitialAt(position - 1).
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class OffsetOfferClickListener implements View.OnClickListener {
    final StoryAdapter2 adapter;
    final int position;

    OffsetOfferClickListener(StoryAdapter2 adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        ScanDetail detail= DetailList.getInstance().getItem(0);

        if(detail.getInterstitialListing().equals("ON")){
            // The interstitialListingFreq is parsed as the ad interval N. With N=3, counts 1, 2, 4 and 5
            // open the offer directly, while 0, 3 and 6 show an ad first. A non-numeric value
            // throws, and N=0 divides by zero.
            if(PreferenceStore.getInstance().getOfferClickCount(adapter.context)!=0 && PreferenceStore.getInstance().getOfferClickCount(adapter.context)%Integer.parseInt(detail.getInterstitialListingFreq())!=0){

                Intent video=new Intent(adapter.context,OfferActivity.class);
                // The offer and the "position" extra both use position-1, so OfferActivity gets
                // the list index. Row 0 would give index -1.
                video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position-1).getOfferId());
                video.putExtra("position", position-1);
                video.putExtra("From","offer");
                video.putExtra("key","video");
                adapter.context.startActivity(video);

                // The count advances only after the offer activity has been started.
                PreferenceStore.getInstance().setOfferClickCount(adapter.context,PreferenceStore.getInstance().getOfferClickCount(adapter.context)+1);

            }else {
                // The count advances before the asynchronous ad load, so the next click is
                // evaluated on the new count whatever the ad does.
                PreferenceStore.getInstance().setOfferClickCount(adapter.context, PreferenceStore.getInstance().getOfferClickCount(adapter.context) + 1);
                adapter.adSdk=AdSdkHolder.getInstance(adapter.context);

                // Clears any earlier Alberen listener so stale callbacks from another row do
                // not fire.
                adapter.adSdk.setCallbackListener(null);
                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(adapter.context);

        /*
Request an interstitial ad from Facebook
 */
                interstitialAd.setAdListener(null);

                // The listener gets this click listener as parent, so its callbacks read the same
                // adapter and unshifted row position and then subtract one themselves.
                interstitialAd.setAdListener(new OffsetInterstitialListener(this, interstitialAd));

                // Nothing opens here, because OffsetInterstitialListener shows the ad on load and
                // opens the offer on dismissal or error.
                interstitialAd.loadAd();
            }


        }else if(detail.getInterstitialListing().equals("OFF")){
            // The due check matches the "ON" branch, but the ad path here never advances the
            // count. A count stuck at 0 or a multiple of N keeps every click on that path.
            if(PreferenceStore.getInstance().getOfferClickCount(adapter.context)!=0 && PreferenceStore.getInstance().getOfferClickCount(adapter.context)%Integer.parseInt(detail.getInterstitialListingFreq())!=0){

                Intent video=new Intent(adapter.context,OfferActivity.class);
                video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position-1).getOfferId());
                video.putExtra("position", position-1);
                video.putExtra("From","offer");
                video.putExtra("key","video");
                adapter.context.startActivity(video);

                PreferenceStore.getInstance().setOfferClickCount(adapter.context,PreferenceStore.getInstance().getOfferClickCount(adapter.context)+1);

            }else{
                // The ad-clicked flag makes the first due click open the offer without an ad and
                // set the flag. Later due clicks load an interstitial for index position-1.
                if (AliveApi.isAdClicked(adapter.context)) {

                    adapter.loadInterstitialAt(position - 1);
                } else {
                    AliveApi.setAdClicked(adapter.context, true);

                    Intent video=new Intent(adapter.context,OfferActivity.class);
                    video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position-1).getOfferId());
                    video.putExtra("position", position-1);
                    video.putExtra("From","offer");
                    video.putExtra("key","video");
                    adapter.context.startActivity(video);
                }
            }

        }else {

            // Any other interstitialListing always opens the offer and only counts the click.
            Intent video = new Intent(adapter.context, OfferActivity.class);
            video.putExtra("offerId", OfferCache.getInstance().getOffers("video").get(position-1).getOfferId());
            video.putExtra("position", position-1);
            video.putExtra("From", "offer");
            video.putExtra("key", "video");
            adapter.context.startActivity(video);
            PreferenceStore.getInstance().setOfferClickCount(adapter.context, PreferenceStore.getInstance().getOfferClickCount(adapter.context) + 1);
        }
    }
}
