package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

/**
 * Click handler for poll rows when the banner row is present. Position is an adapter position, so
 * every cache lookup uses position - 1.
 */
class OfferClickListener2 implements View.OnClickListener {
    final HotOrNotAdapter adapter;
    final int position;

    OfferClickListener2(HotOrNotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The first ScanDetail acts as ad configuration. Its interstitialListing selects the mode ("ON",
        // "OFF" or any other value), and its interstitialListingFreq holds the ad interval N.
        ScanDetail detail = DetailList.getInstance().getItem(0);


        if (detail.getInterstitialListing().equals("ON")) {

            // An interstitial is shown on the first click (count 0) and on every Nth click after
            // that. For example, with N = 3 it shows at counts 0, 3, 6 and so on. The count is
            // incremented on both paths. An interstitialListingFreq value that isn't numeric throws
            // NumberFormatException, and "0" makes the modulo throw ArithmeticException.
            if (PreferenceStore.getInstance().getAdCount(adapter.context) == 0 || PreferenceStore.getInstance().getAdCount(adapter.context) % Integer.parseInt(detail.getInterstitialListingFreq()) == 0) {


                PreferenceStore.getInstance().setAdCount(adapter.context, PreferenceStore.getInstance().getAdCount(adapter.context) + 1);

                adapter.sdk = AdSdkHolder.getInstance(adapter.context);
                adapter.sdk.setCallbackListener(null);

                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(adapter.context);
                interstitialAd.setAdListener(null);

                // The offer activity opens only after the interstitial is dismissed, or in the
                // error fallback, so it is not started here.
                interstitialAd.setAdListener(new OfferInterstitialListener(this, interstitialAd));
                interstitialAd.loadAd();


            } else {

                Intent offerIntent = new Intent(adapter.context, OfferActivity.class);

                offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position - 1).getOfferId());
                offerIntent.putExtra("position", position - 1);
                offerIntent.putExtra("From", "offer");
                offerIntent.putExtra("key", "hot-or-not");
                adapter.context.startActivity(offerIntent);


                PreferenceStore.getInstance().setAdCount(adapter.context, PreferenceStore.getInstance().getAdCount(adapter.context) + 1);

            }


        } else if (detail.getInterstitialListing().equals("OFF")) {
            // In "OFF" mode, on an ad-eligible click, the interstitial appears only after the
            // ad-click flag is already set. The first such click sets the flag and opens the offer
            // directly without advancing the count.
            if (PreferenceStore.getInstance().getAdCount(adapter.context) == 0 || PreferenceStore.getInstance().getAdCount(adapter.context) % Integer.parseInt(detail.getInterstitialListingFreq()) == 0) {


                if (AliveApi.isAdClicked(adapter.context)) {
                    // Passes the list index, not the adapter position.
                    adapter.showInterstitialAd(position - 1);
                } else {
                    AliveApi.setAdClicked(adapter.context, true);
                    Intent offerIntent = new Intent(adapter.context, OfferActivity.class);

                    offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position - 1).getOfferId());
                    offerIntent.putExtra("position", position - 1);
                    offerIntent.putExtra("From", "offer");
                    offerIntent.putExtra("key", "hot-or-not");
                    adapter.context.startActivity(offerIntent);
                }


            } else {


                Intent offerIntent = new Intent(adapter.context, OfferActivity.class);

                offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position - 1).getOfferId());
                offerIntent.putExtra("position", position - 1);
                offerIntent.putExtra("From", "offer");
                offerIntent.putExtra("key", "hot-or-not");
                adapter.context.startActivity(offerIntent);

                PreferenceStore.getInstance().setAdCount(adapter.context, PreferenceStore.getInstance().getAdCount(adapter.context) + 1);

            }

        } else {

            // Any interstitialListing other than "ON" or "OFF" never shows an ad, but the count is still
            // incremented.
            Intent offerIntent = new Intent(adapter.context, OfferActivity.class);

            offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position - 1).getOfferId());
            offerIntent.putExtra("position", position - 1);
            offerIntent.putExtra("From", "offer");
            offerIntent.putExtra("key", "hot-or-not");
            adapter.context.startActivity(offerIntent);


            PreferenceStore.getInstance().setAdCount(adapter.context, PreferenceStore.getInstance().getAdCount(adapter.context) + 1);

        }


    }
}
