/*
 * Holds the child views of one RecyclerView row. The constructor fills one group of fields by
 * viewType: 0 a paged banner with its indicator, 1 a story card with image, title, description and
 * source, 2 a single layout. Fields of the other groups stay null.
 */
package com.alratia.alive.offers;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

class BannerStoryViewHolder extends RecyclerView.ViewHolder {


    ViewPager viewPager = null;
    CirclePageIndicator pageIndicator = null;
    ImageView storyImage;
    TextView storyTitle;
    TextView storyDescription;
    TextView storySource;
    LinearLayout viewStub;

    public BannerStoryViewHolder(View itemView, int viewType) {
        super(itemView);

        // Any viewType other than 0, 1 or 2 matches no case and leaves all fields null.
        switch (viewType)
        {
            case 0:
            {
                viewPager = (ViewPager) itemView.findViewById(R.id.viewPagerOfferBanner);
                pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicatorOfferBanner);
                break;
            }
            // findViewById yields null if the inflated layout lacks one of these ids, so the
            // layout must match type 1.
            case 1:
            {
                storyImage = (ImageView) itemView.findViewById(R.id.storyImage);
                storyTitle = (TextView) itemView.findViewById(R.id.storyTitle);
                storyDescription = (TextView) itemView.findViewById(R.id.storyDescription);
                storySource = (TextView) itemView.findViewById(R.id.storySrc);
                break;
            }
            case 2:
            {
                viewStub = (LinearLayout) itemView.findViewById(R.id.viewStub);
                break;
            }
        }
    }
}
