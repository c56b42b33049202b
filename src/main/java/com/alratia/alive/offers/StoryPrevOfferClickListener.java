package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.facebook.ads.InterstitialAd;

/**
 * Click handler for a story item whose offer sits one slot earlier in the "story" list, so every
 * lookup uses position - 1. Position 0 would index -1 and throw.
 */
class StoryPrevOfferClickListener implements View.OnClickListener
{
    final StoryAdapter panel;
    final int position;

    StoryPrevOfferClickListener(StoryAdapter panel, int position)
    {
        this.panel = panel;
        this.position = position;
    }

    @Override
    public void onClick(View v)
    {
        // Only the first detail item decides the ad policy. Its interstitialListing picks the branch and its
        // interstitialListingFreq holds the interval as a decimal string.
        ScanDetail item = DetailList.getInstance().getItem(0);

        if (item.getInterstitialListing().equals("ON"))
        {
            // Open the offer directly unless the click count is zero or a multiple of the configured interval
            if (PreferenceStore.getInstance().getClickCount(panel.context) != 0 &&
                    PreferenceStore.getInstance().getClickCount(panel.context) % Integer.parseInt(item.getInterstitialListingFreq()) != 0)
            {
                // On this branch the offer opens at once and the click is counted after launch.
                Intent intent = new Intent(panel.context, OfferActivity.class);
                intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position - 1).getOfferId());
                intent.putExtra("position", (position - 1));
                intent.putExtra("From", "offer");
                intent.putExtra("key", "story");

                panel.context.startActivity(intent);
                PreferenceStore.getInstance().setClickCount(panel.context, PreferenceStore.getInstance().getClickCount(panel.context) + 1);
            }
            else
            {
                // The click is counted before the ad load starts, so a failed or slow load still
                // advances the interval.
                PreferenceStore.getInstance().setClickCount(panel.context, PreferenceStore.getInstance().getClickCount(panel.context) + 1);

                panel.sdk = AdSdkHolder.getInstance(panel.context);
                // Clears any earlier SDK callback so a stale listener cannot react while the
                // Facebook interstitial is tried first.
                panel.sdk.setCallbackListener(null);

                InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(panel.context);
                // Drops the previous listener on the shared interstitial before attaching one
                // bound to this position.
                interstitialAd.setAdListener(null);
                interstitialAd.setAdListener(new StoryPrevInterstitialAdListener(this, interstitialAd));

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
                intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position - 1).getOfferId());
                intent.putExtra("position", (position - 1));
                intent.putExtra("From", "offer");
                intent.putExtra("key", "story");

                panel.context.startActivity(intent);
                PreferenceStore.getInstance().setClickCount(panel.context, PreferenceStore.getInstance().getClickCount(panel.context) + 1);
            }
            else
            {
                // In the "OFF" interstitialListing, an interval hit shows an interstitial only once the
                // ad-click flag is already set. The first hit only sets the flag and opens the
                // offer, and neither path increments the click count.
                if (AliveApi.isAdClicked(panel.context))
                {
                    panel.showInterstitial(position - 1);
                }
                else
                {
                    AliveApi.setAdClicked(panel.context, true);

                    Intent intent = new Intent(panel.context, OfferActivity.class);
                    intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position - 1).getOfferId());
                    intent.putExtra("position", (position - 1));
                    intent.putExtra("From", "offer");
                    intent.putExtra("key", "story");

                    panel.context.startActivity(intent);
                }
            }
        }
        else
        {
            // Any other interstitialListing always opens the offer directly and counts the click.
            Intent intent = new Intent(panel.context, OfferActivity.class);
            intent.putExtra("offerId", OfferCache.getInstance().getOffers("story").get(position - 1).getOfferId());
            intent.putExtra("position", (position - 1));
            intent.putExtra("From", "offer");
            intent.putExtra("key", "story");

            panel.context.startActivity(intent);
            PreferenceStore.getInstance().setClickCount(panel.context, PreferenceStore.getInstance().getClickCount(panel.context) + 1);
        }
    }
}
