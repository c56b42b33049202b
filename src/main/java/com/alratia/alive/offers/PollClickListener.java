/*
 * Handles a click on a poll row bound without banners, so position is the list index itself. It
 * reads the first ScanDetail's interstitialListing and interstitialListingFreq together with the
 * stored ad count. From these it decides whether to load a Facebook interstitial through
 * PollInterstitialListener, call adapter.showInterstitialAd, or open OfferActivity at once.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class PollClickListener implements View.OnClickListener {
    final HotOrNotAdapter adapter;
    final int position;

    PollClickListener(HotOrNotAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // Item 0 of DetailList supplies the ad configuration for every click.
        ScanDetail detail = DetailList.getInstance().getItem(0);


        if (detail.getInterstitialListing().equals("ON")) {

            // The first click and every Nth click, where N is parsed from the first ScanDetail's
            // interstitialListingFreq, load an interstitial. Non-numeric text or 0 throws.
            if (PreferenceStore.getInstance().getAdCount(adapter.context) == 0 || PreferenceStore.getInstance().getAdCount(adapter.context) % Integer.parseInt(detail.getInterstitialListingFreq()) == 0) {


                // The count goes up before the load, so a failed load still counts.
                PreferenceStore.getInstance().setAdCount(adapter.context, PreferenceStore.getInstance().getAdCount(adapter.context) + 1);

                // Set here because PollInterstitialListener.onError reads adapter.sdk for the
                // Alberen fallback.
                adapter.sdk = AdSdkHolder.getInstance(adapter.context);
                adapter.sdk.setCallbackListener(null);

                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(adapter.context);
                interstitialAd.setAdListener(null);

                // The shared interstitial gets a listener for this click only, so an earlier
                // click's listener won't open a different offer.
                interstitialAd.setAdListener(new PollInterstitialListener(this, interstitialAd));
                interstitialAd.loadAd();


            } else {

                // Between ad turns, the offer opens at once and the count still advances. With N =
                // 3, counts 1 and 2 land here.
                Intent offerIntent = new Intent(adapter.context, OfferActivity.class);

                offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position).getOfferId());
                offerIntent.putExtra("position", position);
                offerIntent.putExtra("From", "offer");
                offerIntent.putExtra("key", "hot-or-not");
                adapter.context.startActivity(offerIntent);


                PreferenceStore.getInstance().setAdCount(adapter.context, PreferenceStore.getInstance().getAdCount(adapter.context) + 1);

            }


        } else if (detail.getInterstitialListing().equals("OFF")) {
            // On an ad turn in this mode, the first time the AliveApi flag is unset, no ad is
            // shown: the flag is set and the offer opens without a count change. Later ad turns
            // call showInterstitialAd, which increments the count. For example, at count 0 the
            // first click opens the offer, and the next click, still at count 0, shows an ad and
            // moves the count to 1.
            if (PreferenceStore.getInstance().getAdCount(adapter.context) == 0 || PreferenceStore.getInstance().getAdCount(adapter.context) % Integer.parseInt(detail.getInterstitialListingFreq()) == 0) {


                if (AliveApi.isAdClicked(adapter.context)) {

                    adapter.showInterstitialAd(position);

                } else {
                    AliveApi.setAdClicked(adapter.context, true);
                    Intent offerIntent = new Intent(adapter.context, OfferActivity.class);

                    offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position).getOfferId());
                    offerIntent.putExtra("position", position);
                    offerIntent.putExtra("From", "offer");
                    offerIntent.putExtra("key", "hot-or-not");
                    adapter.context.startActivity(offerIntent);
                }


            } else {


                // Off an ad turn, the offer opens and the count advances, just as in the "ON"
                // mode.
                Intent offerIntent = new Intent(adapter.context, OfferActivity.class);

                offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position).getOfferId());
                offerIntent.putExtra("position", position);
                offerIntent.putExtra("From", "offer");
                offerIntent.putExtra("key", "hot-or-not");
                adapter.context.startActivity(offerIntent);

                PreferenceStore.getInstance().setAdCount(adapter.context, PreferenceStore.getInstance().getAdCount(adapter.context) + 1);

            }

        } else {

            // Any interstitialListing other than "ON" or "OFF" never shows an ad, but the count
            // still goes up.
            Intent offerIntent = new Intent(adapter.context, OfferActivity.class);

            offerIntent.putExtra("offerId", OfferCache.getInstance().getOffers("hot-or-not").get(position).getOfferId());
            offerIntent.putExtra("position", position);
            offerIntent.putExtra("From", "offer");
            offerIntent.putExtra("key", "hot-or-not");
            adapter.context.startActivity(offerIntent);


            PreferenceStore.getInstance().setAdCount(adapter.context, PreferenceStore.getInstance().getAdCount(adapter.context) + 1);

        }


    }
}
