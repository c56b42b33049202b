/*
 * Click handler for a quiz offer row that decides whether an ad comes before the offer. It reads
 * the ad settings and checks the persisted click count in PreferenceStore against the interval. It
 * then loads a Facebook interstitial, calls the adapter's showInterstitialAd, or starts
 * OfferActivity with the offer id, the position, the "offer" source and the "quiz" key. On the
 * interstitial path, OfferInterstitialListener2 opens the offer later, and OfferAdCallback does so
 * if the fallback ad is used.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class OfferClickListener3 implements View.OnClickListener {
    final QuizAdapter owner;
    final int position;

    OfferClickListener3(QuizAdapter adapter, int index) {
        this.owner = adapter;
        this.position = index;
    }

    @Override
    public void onClick(View view) {
        // Item 0 of DetailList carries the ad settings: its interstitialListing switches ads "ON" or "OFF"
        // and its interstitialListingFreq holds the click interval.
        final ScanDetail adDetail = DetailList.getInstance().getItem(0);
        if (adDetail.getInterstitialListing().equals("ON")) {
            // An interstitial is tried on the very first click and then whenever the stored click
            // count is a multiple of the interval; with interval 3 that is clicks 0, 3, 6. A
            // interstitialListingFreq value that is not a number throws NumberFormatException, and "0" throws
            // ArithmeticException once the count is nonzero.
            if (PreferenceStore.getInstance().getAdClickCount(owner.context) == 0 || (PreferenceStore.getInstance().getAdClickCount(owner.context)) % (Integer.parseInt(adDetail.getInterstitialListingFreq())) == 0) {
                // The count is advanced before the load starts; this branch does not open the
                // offer itself and leaves that to the interstitial's listener.
                PreferenceStore.getInstance().setAdClickCount(owner.context, PreferenceStore.getInstance().getAdClickCount(owner.context) + 1);
                // The SDK instance is stored on the adapter because OfferInterstitialListener2's
                // error path reads owner.sdk. Its callback is cleared here and only set again if
                // that fallback ad is used.
                owner.sdk = AdSdkHolder.getInstance(owner.context);
                owner.sdk.setCallbackListener(null);
                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(owner.context);
                interstitialAd.setAdListener(null);
                interstitialAd.setAdListener(new OfferInterstitialListener2(this, interstitialAd));
                interstitialAd.loadAd();
            } else {
                Intent intent = new Intent(owner.context, OfferActivity.class);
                // get(position) throws IndexOutOfBoundsException if the quiz list has fewer items
                // than this row's position.
                intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position).getOfferId());
                intent.putExtra("position", position);
                intent.putExtra("From", "offer");
                intent.putExtra("key", "quiz");
                owner.context.startActivity(intent);
                PreferenceStore.getInstance().setAdClickCount(owner.context, PreferenceStore.getInstance().getAdClickCount(owner.context) + 1);
            }
        } else if (adDetail.getInterstitialListing().equals("OFF")) {
            // With ads "OFF" the interval still applies, but the adapter's showInterstitialAd runs
            // only after isAdClicked is true. The first matching click just sets that flag and
            // opens the offer.
            if (PreferenceStore.getInstance().getAdClickCount(owner.context) == 0 || (PreferenceStore.getInstance().getAdClickCount(owner.context)) % (Integer.parseInt(adDetail.getInterstitialListingFreq())) == 0) {
                // Neither branch below advances the click count in this listener.
                if (AliveApi.isAdClicked(owner.context)) {
                    owner.showInterstitialAd(position);
                } else {
                    AliveApi.setAdClicked(owner.context, true);
                    Intent intent = new Intent(owner.context, OfferActivity.class);
                    intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position).getOfferId());
                    intent.putExtra("position", position);
                    intent.putExtra("From", "offer");
                    intent.putExtra("key", "quiz");
                    owner.context.startActivity(intent);
                }
            } else {
                // Clicks between intervals open the offer at once and then advance the count,
                // which moves it toward the next multiple of the interval.
                Intent intent = new Intent(owner.context, OfferActivity.class);
                intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position).getOfferId());
                intent.putExtra("position", position);
                intent.putExtra("From", "offer");
                intent.putExtra("key", "quiz");
                owner.context.startActivity(intent);
                PreferenceStore.getInstance().setAdClickCount(owner.context, PreferenceStore.getInstance().getAdClickCount(owner.context) + 1);
            }
        } else {
            // Any interstitialListing other than "ON" or "OFF" never shows an ad.
            Intent intent = new Intent(owner.context, OfferActivity.class);
            intent.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position).getOfferId());
            intent.putExtra("position", position);
            intent.putExtra("From", "offer");
            intent.putExtra("key", "quiz");
            owner.context.startActivity(intent);
            PreferenceStore.getInstance().setAdClickCount(owner.context, PreferenceStore.getInstance().getAdClickCount(owner.context) + 1);
        }
    }
}
