/*
 * Decides what a click on a featured offer does, based on the interstitial rule in the first
 * DetailList entry and a click counter kept in PreferenceStore. Under "ON", a due click loads a
 * full-screen ad through InterstitialLoadListener, which opens the offer afterwards. Under "OFF",
 * the first due click sets AliveApi's ad-clicked flag and opens the offer, and later due clicks
 * call host.showInterstitialAd. Any other rule value, or a click that is not due, opens
 * OfferActivity directly. The position fixed at construction picks the offer in the cached
 * featured list.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

/**
 * click listener for featured offers, showing full screen ads depending on the ad rule
 */

class OfferClickListener implements View.OnClickListener {

    final FeaturedAdapter host;
    /**
     * Index into the list OfferCache holds under featured; every branch reads the offer id from
     * there.
     */
    final  int position;

    OfferClickListener(FeaturedAdapter onSetUpAdapterUnit, int position) {
        this.host = onSetUpAdapterUnit;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (DetailList.getInstance().getItem(0).getInterstitialListing().equals("ON")) {
            // A nonzero click count that is not a multiple of the rule's interstitialListingFreq value opens the
            // offer directly. Example: with value 3, counts 1 and 2 go straight through, counts 0
            // and 3 reach the ad branch. A non-numeric value throws, and zero divides by zero.
            if (PreferenceStore.getInstance().getOfferClickCount(host.context) != 0 && PreferenceStore.getInstance().getOfferClickCount(host.context) % Integer.parseInt((DetailList.getInstance().getItem(0).getInterstitialListingFreq())) != 0) {
                Intent intent = new Intent(host.context, OfferActivity.class);
                String id = OfferCache.getInstance().getOffers("featured").get(position).getOfferId();
                intent.putExtra("offerId", id);
                intent.putExtra("position", position);
                intent.putExtra("From", "offer");
                intent.putExtra("key", "featured");
                host.context.startActivity(intent);
                PreferenceStore.getInstance().setOfferClickCount(host.context, PreferenceStore.getInstance().getOfferClickCount(host.context) + 1);
            } else {
                // The click is counted before the ad loads, so the count advances even if the ad
                // later fails.
                PreferenceStore.getInstance().setOfferClickCount(host.context, PreferenceStore.getInstance().getOfferClickCount(host.context) + 1);
                host.sdk = AdSdkHolder.getInstance(host.context);
                // Clears any SDK listener left by an earlier click before
                // InterstitialLoadListener.onError may set a new one.
                host.sdk.setCallbackListener(null);

                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(host.context);

                // Detaches any earlier listener before attaching one bound to this click's
                // position.
                interstitialAd.setAdListener(null);
                interstitialAd.setAdListener(new InterstitialLoadListener(this, interstitialAd));
                // Nothing opens here: InterstitialLoadListener shows the ad on load and opens the
                // offer on dismissal or error.
                interstitialAd.loadAd();
            }
        } else if (DetailList.getInstance().getItem(0).getInterstitialListing().equals("OFF")) {
            // Same frequency test as the ON branch.
            if (PreferenceStore.getInstance().getOfferClickCount(host.context) != 0 && PreferenceStore.getInstance().getOfferClickCount(host.context) % Integer.parseInt((DetailList.getInstance().getItem(0).getInterstitialListingFreq())) != 0) {
                Intent intent1 = new Intent(host.context, OfferActivity.class);
                String id = OfferCache.getInstance().getOffers("featured").get(position).getOfferId();
                intent1.putExtra("offerId", id);
                intent1.putExtra("position", position);
                intent1.putExtra("From", "offer");
                intent1.putExtra("key", "featured");
                host.context.startActivity(intent1);
                PreferenceStore.getInstance().setOfferClickCount(host.context, PreferenceStore.getInstance().getOfferClickCount(host.context) + 1);
            } else {
                // Neither outcome below increments the counter, so while the counter stays at a
                // due value, each click reaches this check again.
                if (AliveApi.isAdClicked(host.context)) {
                    host.showInterstitialAd(position);
                } else {
                    // First due click: sets the flag and opens the offer without an ad; later due
                    // clicks take the interstitial path above.
                    AliveApi.setAdClicked(host.context, true);
                    Intent intent1 = new Intent(host.context, OfferActivity.class);
                    String id = OfferCache.getInstance().getOffers("featured").get(position).getOfferId();
                    intent1.putExtra("offerId", id);
                    intent1.putExtra("position", position);
                    intent1.putExtra("From", "offer");
                    intent1.putExtra("key", "featured");
                    host.context.startActivity(intent1);
                }
            }
        } else {
            // Any interstitialListing other than "ON" or "OFF" skips ads and opens the offer directly.
            Intent intent1 = new Intent(host.context, OfferActivity.class);
            String id = OfferCache.getInstance().getOffers("featured").get(position).getOfferId();
            intent1.putExtra("offerId", id);
            intent1.putExtra("position", position);
            intent1.putExtra("From", "offer");
            intent1.putExtra("key", "featured");
            host.context.startActivity(intent1);
            PreferenceStore.getInstance().setOfferClickCount(host.context, PreferenceStore.getInstance().getOfferClickCount(host.context) + 1);
        }
    }
}
