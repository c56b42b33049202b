/*
 * Fills a row's ad container with a native ad card once the adapter's current NativeAd has loaded.
 * The handler first checks that the loaded ad is the adapter's nativeAd. It then inflates the
 * card, stores it on the adapter and fills the title, body, call to action and media from the ad.
 * It adds an ad choices view and registers the card for interaction last. Load errors are only
 * logged.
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

class FbNativeAdListener implements AdListener {

    private final HotOrNotAdapter adapter;
    private final PollViewHolder holder;

    FbNativeAdListener(HotOrNotAdapter adapter, PollViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("errorFB", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // A callback for any ad other than the one the adapter currently holds is ignored, so that
        // ad never fills this row.
        if (ad != adapter.nativeAd) {
            Log.e("ADNULL", "Ad is null");
            return;
        }

        LayoutInflater inflater = LayoutInflater.from(adapter.context);
        // Inflated with attachToRoot false and then added explicitly; the card is also kept on the
        // adapter for the registration call at the end.
        adapter.cardView = (CardView) inflater.inflate(R.layout.fb_native_ad_item_right_side_icon, holder.adContainer, false);
        holder.adContainer.addView(adapter.cardView);
        CardView cardView = adapter.cardView;

        RelativeLayout adUnit = cardView.findViewById(R.id.ad_unit);
        TextView adTitle = cardView.findViewById(R.id.native_ad_title);
        TextView adBody = cardView.findViewById(R.id.native_ad_body);
        MediaView nativeAdMedia = cardView.findViewById(R.id.native_ad_media);
        Button button = cardView.findViewById(R.id.native_ad_call_to_action);
        button.setText(adapter.nativeAd.getAdCallToAction());

        adTitle.setTypeface(FontCache.getInstance(adapter.context).getLightTypeface());
        adTitle.setText(adapter.nativeAd.getAdTitle());
        adBody.setText(adapter.nativeAd.getAdBody());

        adapter.nativeAd.getAdIcon();
        nativeAdMedia.setNativeAd(adapter.nativeAd);

        // The choices view is created for each newly inflated card, so every card's ad unit gets
        // its own one bound to the current ad.
        if (adapter.adChoicesView == null || adapter.adChoicesView.getParent() != adUnit) {
            adapter.adChoicesView = new AdChoicesView(adapter.context, adapter.nativeAd, true);
            // The params are cast to RelativeLayout's, which the ALIGN_PARENT rules need to pin
            // the view to the unit's top right corner.
            RelativeLayout.LayoutParams adChoicesParams = (RelativeLayout.LayoutParams) adapter.adChoicesView.getLayoutParams();
            adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            adChoicesParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            // Index 0 puts it first among the unit's children, so it is drawn beneath the views
            // added after it.
            adUnit.addView(adapter.adChoicesView, 0, adChoicesParams);
        }

        // Registered only after every child view is filled and the choices view is attached, so
        // the finished card is what responds to this ad.
        adapter.nativeAd.registerViewForInteraction(adapter.cardView);
    }

    @Override
    public void onAdClicked(Ad ad) {

    }

}
