/*
 * Fills a list row with a Facebook native ad once that ad loads. It reads the adapter's current
 * nativeAd and shared ad-choices view, and writes the inflated card back into the adapter, so
 * nativeAd must be set before the load completes. The card is inflated into the holder's ad
 * container and filled with the call to action, title, body and media. It then gets an ad-choices
 * icon and is registered for click tracking.
 */
package com.alratia.alive.offers;

import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.alratia.alive.iar.util.FontCache;

class NativeAdListener2 implements AdListener
{
    final StoryAdapter panel;
    final StoryListViewHolder holder;

    NativeAdListener2(StoryAdapter panel, StoryListViewHolder holder)
    {
        this.panel = panel;
        this.holder = holder;
    }

    @Override
    public void onError(Ad ad, AdError adError)
    {
        // A load failure is only logged, and the row's ad container gets no card.
        Log.e("errorFB", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // A callback for any ad other than the adapter's current nativeAd returns without touching
        // the row.
        if (ad != panel.nativeAd)
        {
            Log.e("ADNULL", "Ad is null");
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(panel.context);
        panel.cardView = (CardView) inflater.inflate(R.layout.fb_native_ad_item_right_side_icon, holder.adContainer, false);
        // The inflate call does not attach the card, so it is added here, and each successful load
        // adds another card to the container.
        holder.adContainer.addView(panel.cardView);

        RelativeLayout adChoicesContainer = (RelativeLayout) panel.cardView.findViewById(R.id.ad_unit);
        TextView nativeAdTitle = (TextView) panel.cardView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) panel.cardView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) panel.cardView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = (Button) panel.cardView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(panel.nativeAd.getAdCallToAction());

        nativeAdTitle.setTypeface(FontCache.getInstance(panel.context).getLightTypeface());
        nativeAdTitle.setText(panel.nativeAd.getAdTitle());
        nativeAdBody.setText(panel.nativeAd.getAdBody());

        panel.nativeAd.getAdIcon();

        nativeAdMedia.setNativeAd(panel.nativeAd);

        // Add adChoices icon
        if (panel.adChoicesView == null || panel.adChoicesView.getParent() != adChoicesContainer) {
            // A new ad-choices view is created when none exists yet or the shared one has a
            // different parent. It is inserted at index 0, pinned to the top right corner of the
            // container.
            panel.adChoicesView = new AdChoicesView(panel.context, panel.nativeAd, true);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) panel.adChoicesView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adChoicesContainer.addView(panel.adChoicesView, 0, layoutParams);
        }

        // Registration comes last, after every view is filled, so the whole card acts as the ad's
        // click target.
        panel.nativeAd.registerViewForInteraction(panel.cardView);
    }

    @Override
    public void onAdClicked(Ad ad) {}
}
