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

/**
 * listener that fills the native ad card once the ad is loaded
 */

class NativeAdLoadListener implements AdListener {

    final FeaturedAdapter host;
    final FeaturedStoryViewHolder slot;

    NativeAdLoadListener(FeaturedAdapter featuredAdapter, FeaturedStoryViewHolder holder) {
        this.host = featuredAdapter;
        this.slot = holder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("errorFB", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ignores callbacks for an ad that is no longer the adapter's current one, so an old load
        // cannot fill the card.
        if (ad != host.nativeAd) {
            Log.e("ADNULL", "Ad is null");
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(host.context);

        // Inflated with the container as parent for layout params but not attached; it is attached
        // by hand on the next line.
        host.cardView = (CardView) inflater.inflate(R.layout.fb_native_ad_item, slot.adContainer, false);
        slot.adContainer.addView(host.cardView);

        // Create native UI using the ad metadata.
        RelativeLayout adUnit = (RelativeLayout)host.cardView.findViewById(R.id.ad_unit);
        TextView nativeAdTitle = (TextView) host.cardView.findViewById(R.id.native_ad_title);
        TextView nativeAdBody = (TextView) host.cardView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = (MediaView) host.cardView.findViewById(R.id.native_ad_media);
        Button nativeAdCallToAction = (Button) host.cardView.findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(host.nativeAd.getAdCallToAction());
        // Only the title gets the light typeface; the body keeps the layout default.
        nativeAdTitle.setTypeface(FontCache.getInstance(host.context).getLightTypeface());
        nativeAdTitle.setText(host.nativeAd.getAdTitle());
        nativeAdBody.setText(host.nativeAd.getAdBody());

        // The ad icon is fetched but not shown.
        host.nativeAd.getAdIcon();

        // Download and setting the cover image.
        nativeAdMedia.setNativeAd(host.nativeAd);

        // Add the AdChoices icon
        if(host.adChoicesView == null || host.adChoicesView.getParent() != adUnit)
        {
            // Created for each newly inflated card, so every card gets its own AdChoices view bound
            // to the current ad.
            host.adChoicesView = new AdChoicesView(host.context, host.nativeAd, true);
            RelativeLayout.LayoutParams params =
                    (RelativeLayout.LayoutParams) host.adChoicesView.getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Index 0 puts it behind the other children of the ad unit.
            adUnit.addView(host.adChoicesView, 0, params);
        }

        // Register the whole card to listen for clicks.
        host.nativeAd.registerViewForInteraction(host.cardView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
