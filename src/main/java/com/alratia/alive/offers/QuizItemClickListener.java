/*
 * Click handler for quiz rows that follow a banner; it decides whether an interstitial comes
 * before the offer opens. With the listing switch ON, a shown count of zero or a multiple of the
 * frequency loads a Facebook interstitial, and its listener opens the offer afterwards. With OFF,
 * the same interval check goes through the ad-clicked flag and the adapter's showInterstitialAd.
 * Any other click opens OfferActivity directly for the row minus one.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class QuizItemClickListener implements View.OnClickListener {

    final QuizAdapter adapter;
    /**
     * An adapter row, one past the offer index because row 0 is the banner.
     */
    final int position;

    QuizItemClickListener(QuizAdapter quizAdapter, int position) {
        this.adapter = quizAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        // Reads settings from the first detail item: interstitialListing turns the flow ON or OFF and interstitialListingFreq
        // holds the interstitial interval.
        ScanDetail scanDetail = DetailList.getInstance().getItem(0);

        if (scanDetail.getInterstitialListing().equals("ON")) {

            // Fb
            if (PreferenceStore.getInstance().getShownCount(adapter.context) == 0 ||
                    PreferenceStore.getInstance().getShownCount(adapter.context) % Integer.parseInt(scanDetail.getInterstitialListingFreq()) == 0) {

                // The test passes on count 0 and on multiples of the frequency. With frequency 3
                // and one increment per click, counts 0, 3 and 6 load an ad, while 1, 2, 4 and 5
                // open the offer directly. A frequency of 0 makes the modulo throw once the count
                // is above 0, and a non-numeric frequency makes parseInt throw.
                PreferenceStore.getInstance().setShownCount(adapter.context, PreferenceStore.getInstance().getShownCount(adapter.context) + 1);

                // Set on the adapter because the error fallback in QuizClickInterstitialListener
                // reads it; the null listener clears the callback from any earlier flow.
                adapter.sdk = AdSdkHolder.getInstance(adapter.context);
                adapter.sdk.setCallbackListener(null);
                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(adapter.context);
                // Detaches the listener left by an earlier click on the shared interstitial before
                // attaching this click's listener.
                interstitialAd.setAdListener(null);
                interstitialAd.setAdListener(new QuizClickInterstitialListener(this, interstitialAd));

                interstitialAd.loadAd();

            } else {

                Intent i = new Intent(adapter.context, OfferActivity.class);
                i.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position - 1).getOfferId());
                i.putExtra("position", position - 1);
                i.putExtra("From", "offer");
                i.putExtra("key", "quiz");
                adapter.context.startActivity(i);

                PreferenceStore.getInstance().setShownCount(adapter.context, PreferenceStore.getInstance().getShownCount(adapter.context) + 1);
            }

        } else if (scanDetail.getInterstitialListing().equals("OFF")) {

            if (PreferenceStore.getInstance().getShownCount(adapter.context) == 0 ||
                    PreferenceStore.getInstance().getShownCount(adapter.context) % Integer.parseInt(scanDetail.getInterstitialListingFreq()) == 0) {

                // If the ad-clicked flag is not yet set, this click sets it and opens the offer
                // without advancing the count, so the next click is still on an interval value.
                // With the flag set, showInterstitialAd counts the view and receives the offer
                // index, position minus one.
                if (AliveApi.isAdClicked(adapter.context)) {
                    adapter.showInterstitialAd(position - 1);
                } else {

                    AliveApi.setAdClicked(adapter.context, true);

                    Intent i = new Intent(adapter.context, OfferActivity.class);
                    i.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position - 1).getOfferId());
                    i.putExtra("position", position - 1);
                    i.putExtra("From", "offer");
                    i.putExtra("key", "quiz");
                    adapter.context.startActivity(i);
                }

            } else {

                // Clicks off the interval open the offer and advance the count toward the next
                // interval.
                Intent i = new Intent(adapter.context, OfferActivity.class);
                i.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position - 1).getOfferId());
                i.putExtra("position", position - 1);
                i.putExtra("From", "offer");
                i.putExtra("key", "quiz");
                adapter.context.startActivity(i);

                PreferenceStore.getInstance().setShownCount(adapter.context, PreferenceStore.getInstance().getShownCount(adapter.context) + 1);
            }
        } else {

            // Any other interstitialListing opens the offer directly but still advances the count.
            Intent i = new Intent(adapter.context, OfferActivity.class);
            i.putExtra("offerId", OfferCache.getInstance().getOffers("quiz").get(position - 1).getOfferId());
            i.putExtra("position", position - 1);
            i.putExtra("From", "offer");
            i.putExtra("key", "quiz");
            adapter.context.startActivity(i);

            PreferenceStore.getInstance().setShownCount(adapter.context, PreferenceStore.getInstance().getShownCount(adapter.context) + 1);
        }

    }

}
