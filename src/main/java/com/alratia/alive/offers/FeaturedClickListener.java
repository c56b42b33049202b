/*
 * Opens a featured offer from its card, sometimes behind an interstitial ad. The decision uses the
 * first DetailList item's interstitial listing setting ("ON", "OFF" or anything else) and its
 * frequency, together with the open count kept in PreferenceStore. Every path uses offer index
 * position - 1, because FeaturedAdapter attaches this listener only when a banner row comes before
 * the offers.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class FeaturedClickListener implements View.OnClickListener {
    final FeaturedAdapter adapter;
    final int position;

    FeaturedClickListener(FeaturedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ScanDetail topDeal = DetailList.getInstance().getItem(0);
        if(topDeal.getInterstitialListing().equals("ON")) {

            // An ad is due when the count is 0 or a multiple of the frequency: with frequency 3,
            // counts 0, 3 and 6 show one. parseInt throws on a frequency that isn't a number. A
            // frequency of 0 throws on the remainder unless the count is 0.
            if(PreferenceStore.getInstance().getOfferOpenCount(adapter.context) == 0 ||
                    PreferenceStore.getInstance().getOfferOpenCount(adapter.context) % Integer.parseInt(topDeal.getInterstitialListingFreq()) == 0) {
                // The open is counted before the load, so the ad's outcome has no effect on the
                // count.
                PreferenceStore.getInstance().setOfferOpenCount(adapter.context, PreferenceStore.getInstance().getOfferOpenCount(adapter.context) + 1);
                adapter.sdk = AdSdkHolder.getInstance(adapter.context);
                adapter.sdk.setCallbackListener(null);
                InterstitialAd interstitial = InterstitialAdHolder.getInterstitialAd(adapter.context);
                interstitial.setAdListener(null);
                // InterstitialAdListener2 shows the ad once it loads, and opens the offer when the
                // ad is dismissed or fails.
                interstitial.setAdListener(new InterstitialAdListener2(this, interstitial));
                interstitial.loadAd();
            } else {
                Intent intent = new Intent(adapter.context, OfferActivity.class);
                intent.putExtra("offerId", OfferCache.getInstance().getOffers("featured").get(position - 1).getOfferId());
                intent.putExtra("position", position - 1);
                intent.putExtra("From", "offer");
                intent.putExtra("key", "featured");
                adapter.context.startActivity(intent);
                PreferenceStore.getInstance().setOfferOpenCount(adapter.context, PreferenceStore.getInstance().getOfferOpenCount(adapter.context) + 1);
            }

        } else if(topDeal.getInterstitialListing().equals("OFF")) {

            if(PreferenceStore.getInstance().getOfferOpenCount(adapter.context) == 0 ||
                    PreferenceStore.getInstance().getOfferOpenCount(adapter.context) % Integer.parseInt(topDeal.getInterstitialListingFreq()) == 0) {

                // With listing OFF, a due open shows the ad only if AliveApi.isAdClicked is set;
                // otherwise it sets that flag and opens the offer. That path leaves the open count
                // unchanged, while showInterstitialAd adds one.
                if(AliveApi.isAdClicked(adapter.context)) {
                    // Show Ad
                    adapter.showInterstitialAd(position - 1);
                } else {
                    // Don't Show, Do Proceed to offers
                    AliveApi.setAdClicked(adapter.context, true);
                    Intent intent = new Intent(adapter.context, OfferActivity.class);
                    intent.putExtra("offerId", OfferCache.getInstance().getOffers("featured").get(position - 1).getOfferId());
                    intent.putExtra("position", position - 1);
                    intent.putExtra("From", "offer");
                    intent.putExtra("key", "featured");
                    adapter.context.startActivity(intent);
                }
            } else {
                Intent intent = new Intent(adapter.context, OfferActivity.class);
                intent.putExtra("offerId", OfferCache.getInstance().getOffers("featured").get(position - 1).getOfferId());
                intent.putExtra("position", position - 1);
                intent.putExtra("From", "offer");
                intent.putExtra("key", "featured");
                adapter.context.startActivity(intent);
                PreferenceStore.getInstance().setOfferOpenCount(adapter.context, PreferenceStore.getInstance().getOfferOpenCount(adapter.context) + 1);
            }
        } else {
            // Any other listing value opens the offer straight away and still counts the open.
            Intent intent = new Intent(adapter.context, OfferActivity.class);
            intent.putExtra("offerId", OfferCache.getInstance().getOffers("featured").get(position - 1).getOfferId());
            intent.putExtra("position", position - 1);
            intent.putExtra("From", "offer");
            intent.putExtra("key", "featured");
            adapter.context.startActivity(intent);
            PreferenceStore.getInstance().setOfferOpenCount(adapter.context, PreferenceStore.getInstance().getOfferOpenCount(adapter.context) + 1);
        }
    }
}
