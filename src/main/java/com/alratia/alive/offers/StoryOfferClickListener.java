/*
 * Decides what a click on a story offer does, using the ad policy from the first detail item and a
 * stored click count. Depending on the policy and on whether the count hits the set interval, it
 * opens OfferActivity for the clicked position or loads a Facebook interstitial. In that case
 * StoryInterstitialAdListener opens the offer afterwards. Otherwise it defers to the adapter's
 * showInterstitial. Every OfferActivity launch carries the same offer id, position, source and key
 * extras.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

class StoryOfferClickListener implements View.OnClickListener
{
    final StoryAdapter panel;
    final int position;

    StoryOfferClickListener(StoryAdapter panel, int position)
    {
        this.panel = panel;
        this.position = position;
    }
    @Override
    public void onClick(View v)
    {
        // The interstitialListing and interval both come from detail item 0. A non-numeric or "0" interstitialListingFreq
        // value throws on the interval check.
        ScanDetail item = DetailList.getInstance().getItem(0);
        // For example, with an interval of 3, counts 1, 2, 4 and 5 open the offer directly, while
        // counts 0, 3 and 6 load an interstitial.
        if (item.getInterstitialListing().equals("ON"))
        {
            // Open the offer directly unless the click count is zero or a multiple of the configured interval
            if (PreferenceStore.getInstance().getClickCount(panel.context) != 0 &&
                    PreferenceStore.getInstance().getClickCount(panel.context) % Integer.parseInt(item.getInterstitialListingFreq()) != 0)
            {
                Intent intent = new Intent(panel.context, OfferActivity.class);
                // position is used as the "story" list index with no offset.
                intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position).getOfferId());
                intent.putExtra("position", position);
                intent.putExtra("From", "offer");
                intent.putExtra("key", "story");

                panel.context.startActivity(intent);
                // Each direct open adds one to the count, moving the next click toward the
                // interval.
                PreferenceStore.getInstance().setClickCount(panel.context, PreferenceStore.getInstance().getClickCount(panel.context) + 1);
            }
            else
            {
                // The count is raised before the ad loads, so the next click falls off the
                // interval; for example, count 3 becomes 4.
                PreferenceStore.getInstance().setClickCount(panel.context, PreferenceStore.getInstance().getClickCount(panel.context) + 1);

                // panel.sdk is set here because StoryInterstitialAdListener reads it on a load
                // error.
                panel.sdk = AdSdkHolder.getInstance(panel.context);
                panel.sdk.setCallbackListener(null);

                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(panel.context);
                // Clearing and replacing the listener on the shared interstitial leaves only this
                // click's listener attached.
                interstitialAd.setAdListener(null);
                interstitialAd.setAdListener(new StoryInterstitialAdListener(this, interstitialAd));
                interstitialAd.loadAd();
            }
        }
        else if (item.getInterstitialListing().equals("OFF"))
        {
            // Open the offer directly unless the click count is zero or a multiple of the configured interval
            if (PreferenceStore.getInstance().getClickCount(panel.context) != 0 &&
                    PreferenceStore.getInstance().getClickCount(panel.context) % Integer.parseInt(item.getInterstitialListingFreq()) != 0)
            {
                Intent intent = new Intent(panel.context, OfferActivity.class);
                intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position).getOfferId());
                intent.putExtra("position", position);
                intent.putExtra("From", "offer");
                intent.putExtra("key", "story");

                panel.context.startActivity(intent);
                PreferenceStore.getInstance().setClickCount(panel.context, PreferenceStore.getInstance().getClickCount(panel.context) + 1);
            }
            else
            {
                // On an interval hit under OFF, an interstitial shows only once the ad-click flag
                // is set; the first hit only sets the flag and opens the offer. Neither path
                // changes the count.
                if (AliveApi.isAdClicked(panel.context))
                {
                    panel.showInterstitial(position);
                }
                else
                {
                    AliveApi.setAdClicked(panel.context, true);

                    Intent intent = new Intent(panel.context, OfferActivity.class);
                    intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position).getOfferId());
                    intent.putExtra("position", position);
                    intent.putExtra("From", "offer");
                    intent.putExtra("key", "story");

                    panel.context.startActivity(intent);
                }
            }
        }
        else
        {
            // Any other policy value opens the offer directly and counts the click.
            Intent intent = new Intent(panel.context, OfferActivity.class);
            intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position).getOfferId());
            intent.putExtra("position", position);
            intent.putExtra("From", "offer");
            intent.putExtra("key", "story");

            panel.context.startActivity(intent);
            PreferenceStore.getInstance().setClickCount(panel.context, PreferenceStore.getInstance().getClickCount(panel.context) + 1);
        }
    }
}
