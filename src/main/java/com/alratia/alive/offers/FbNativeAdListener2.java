/*
 * Fills a row's ad container with a Facebook native ad once it loads. The adapter owns the
 * NativeAd and the shared adContainer and adChoicesView fields, and this listener writes into them
 * and into the holder's container. onAdLoaded ignores any ad other than the adapter's current one.
 * Otherwise it inflates the ad layout, binds the call to action, title, body and media, and adds
 * an AdChoices view when needed. It then registers the container for clicks. Errors are only
 * logged, leaving the holder's container empty.
 */
package com.alratia.alive.offers;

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

class FbNativeAdListener2 implements AdListener {
    final StoryAdapter2 adapter;
    final OfferViewHolder holder;

    FbNativeAdListener2(StoryAdapter2 adapter, OfferViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {

        Log.e("errorFB", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // A callback for an ad that the adapter has since replaced is dropped, so a late load
        // cannot fill this row with a stale ad's data.
        if (ad != adapter.nativeAd) {
            Log.e("ADNULL","Ad is null");

            return;
        }
        // Inflate Native Ad into Container
        LayoutInflater inflater = LayoutInflater.from(adapter.context);
        // Inflated with attachToRoot false and then added explicitly on the next line.
        // adapter.adContainer is shared state, so each load overwrites the reference left by the
        // previous row.
        adapter.adContainer = (RelativeLayout) inflater
                .inflate(R.layout.fb_native_ad_video_item, holder.adContainer, false);

        holder.adContainer.addView(adapter.adContainer);

        // Create native UI using the ad metadata.
        RelativeLayout adUnitLayout = ((RelativeLayout) adapter.adContainer
                .findViewById(R.id.ad_unit));
        TextView nativeAdTitle = (TextView) adapter.adContainer.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) adapter.adContainer.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia =
                (MediaView) adapter.adContainer.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction =
                (Button) adapter.adContainer.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(adapter.nativeAd.getAdCallToAction());
        nativeAdTitle.setText(adapter.nativeAd.getAdTitle());

        // The title uses the app's cached light typeface, while the body keeps the layout's
        // default font.
        nativeAdTitle.setTypeface(FontCache.getInstance(adapter.context).getLightTypeface());

        nativeAdBody.setText(adapter.nativeAd.getAdBody());

        // The ad icon is requested but not shown.
        adapter.nativeAd.getAdIcon();

        // Download and display the cover image.
        nativeAdMedia.setNativeAd(adapter.nativeAd);

        // Add the AdChoices icon
        if (adapter.adChoicesView == null || adapter.adChoicesView.getParent() != adUnitLayout) {
            // Created for each newly inflated layout, so every ad layout gets its own AdChoices
            // view bound to the current ad.
            adapter.adChoicesView = new AdChoicesView(adapter.context, adapter.nativeAd, true);
            // The AdChoices view is pinned to the top-left corner of ad_unit. It is inserted at
            // child index 0, so later children of ad_unit are drawn over it where they overlap.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) adapter.adChoicesView.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            adUnitLayout.addView(adapter.adChoicesView, 0, layoutParams);
        }

        // Registration is done last, after every child view is bound, so the whole inflated
        // container responds to clicks for the current ad.
        adapter.nativeAd.registerViewForInteraction(adapter.adContainer);


    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
