/*
 * Caches the child views of one RecyclerView row for featured stories. The constructor picks one
 * of four field groups by viewType: 0 a paged banner with its indicator, 1 a featured offer card
 * with a play icon, 2 a video area, 3 an ad container. The groups not chosen stay null, so binding
 * code must use only the fields of the row's own type.
 */
package com.alratia.alive.offers;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

class FeaturedStoryViewHolder extends RecyclerView.ViewHolder {


    /**
     * Only these two fields are explicitly set to null; the rest start null by Java default.
     */
    ViewPager viewPager = null;
    CirclePageIndicator pageIndicator = null;

    RelativeLayout featuredLayout;
    ImageView featuredImage;
    TextView featuredTitle;
    TextView featuredOffer;
    TextView featuredDescription;
    TextView featuredSource;
    ImageView playIcon;
    LinearLayout viewStub;
    LinearLayout videoLayout;
    RelativeLayout adContainer;

    public FeaturedStoryViewHolder(View itemView, int viewType) {
        super(itemView);

        // A viewType outside 0 to 3 matches no case and leaves every field null.
        switch (viewType) {



            // findViewById returns null for an id missing from the inflated layout, so this works
            // only if the banner layout was inflated for type 0.
            case 0: {
                viewPager = (ViewPager) itemView.findViewById(R.id.viewPagerOfferBanner);
                pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicatorOfferBanner);
                break;
            }

            case 1: {
                //Offer Featured
                featuredLayout = (RelativeLayout) itemView.findViewById(R.id.offerFeaturedItem);
                featuredImage = (ImageView) itemView.findViewById(R.id.featuredStoryImage);
                featuredTitle = (TextView) itemView.findViewById(R.id.featuredStoryTitle);
                featuredOffer = (TextView) itemView.findViewById(R.id.featuredStoryOffer);
                featuredDescription = (TextView) itemView.findViewById(R.id.featuredStoryDescription);
                featuredSource = (TextView) itemView.findViewById(R.id.featuredStorySrc);
                // The play icon is part of type 1, so a featured card can carry both offer text
                // and a video marker.
                playIcon = (ImageView) itemView.findViewById(R.id.featuredIcPlayVideo);
                break;
            }
            case 2: {
                viewStub = (LinearLayout) itemView.findViewById(R.id.viewStub);
                videoLayout = (LinearLayout) itemView.findViewById(R.id.VideoOuterLayout);
                break;
            }
            case 3: {
                // Type 3 exposes only the container; whatever fills it is added later.
                adContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container);
                break;
            }

        }
    }
}
