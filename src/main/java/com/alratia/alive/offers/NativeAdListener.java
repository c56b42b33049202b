/*
 * Facebook native ad listener for a quiz row. When the adapter's current native ad loads, it
 * inflates an ad card into the row's container, fills the title, body, media and call-to-action
 * from that ad, adds an AdChoices icon and registers the card for clicks. It reads and writes
 * nativeAd, adCard and adChoicesView on the owning QuizAdapter, so each load replaces the
 * adapter's adCard reference. Errors are only logged.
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

class NativeAdListener implements AdListener {
    final QuizAdapter parent;
    final QuizViewHolder holder;

    NativeAdListener(QuizAdapter quizAdapter, QuizViewHolder quizViewHolder) {
        parent = quizAdapter;
        holder = quizViewHolder;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("errorFB", adError.getErrorMessage());
    }

    @Override
    public void onAdLoaded(Ad ad) {

        // The reference comparison renders only the ad the adapter holds now; a callback from an
        // ad that a newer load has replaced is logged and ignored.
        if (ad != parent.nativeAd) {
            Log.e("ADNULL", "Ad is null");
        } else {


            LayoutInflater inflater = LayoutInflater.from(parent.context);
            // attachToRoot is false, so the inflated card is returned as itself and kept in adCard
            // before addView attaches it.
            parent.adCard = (CardView) inflater.inflate(R.layout.fb_native_ad_item_right_side_icon, holder.adContainer, false);
            holder.adContainer.addView(parent.adCard);

            //card layout container
            RelativeLayout unitLayout = (RelativeLayout) parent.adCard.findViewById(R.id.ad_unit);

            //title and ad body view
            TextView adTitle = (TextView) parent.adCard.findViewById(R.id.native_ad_title);
            TextView adCtaBody = (TextView) parent.adCard.findViewById(R.id.native_ad_body);
            MediaView adImage = (MediaView) parent.adCard.findViewById(R.id.native_ad_media);
            Button cta = (Button) parent.adCard.findViewById(R.id.native_ad_call_to_action);
            cta.setText(parent.nativeAd.getAdCallToAction());
            adTitle.setTypeface(FontCache.getInstance(parent.context).getLightTypeface());
            adTitle.setText(parent.nativeAd.getAdTitle());
            adCtaBody.setText(parent.nativeAd.getAdBody());

            //ad icon
            parent.nativeAd.getAdIcon();
            adImage.setNativeAd(parent.nativeAd);

            //add choice icon
            if (parent.adChoicesView == null || parent.adChoicesView.getParent() != unitLayout) {
                // A new AdChoicesView is built when none exists or when the existing one sits in a
                // different card's layout.
                parent.adChoicesView = new AdChoicesView(parent.context, parent.nativeAd, true);
                RelativeLayout.LayoutParams params =
                        (RelativeLayout.LayoutParams) parent.adChoicesView.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                // Index 0 places the icon first among the layout's children, under views drawn
                // later in the same area.
                unitLayout.addView(parent.adChoicesView, 0, params);
            }

            //register the ad card for clicks with the facebook sdk
            parent.nativeAd.registerViewForInteraction(parent.adCard);
        }
    }

    @Override
    public void onAdClicked(Ad ad) {

    }
}
