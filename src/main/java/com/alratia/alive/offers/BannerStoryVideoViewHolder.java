/*
 * Caches the child views of one RecyclerView row so binding code does not search for them again.
 * The viewType argument picks which group of fields the constructor fills: 0 a paged banner with
 * its dot indicator, 1 a story card with an offer line, 2 a video area. Fields of the other groups
 * stay null.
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

class BannerStoryVideoViewHolder extends RecyclerView.ViewHolder {


    /**
     * Set only for view type 0. For every other type it stays null, so binding code must know the
     * row type before using it.
     */
    ViewPager viewPager = null;
    CirclePageIndicator pageIndicator = null;
    ImageView storyImage;
    TextView storyTitle;
    TextView storyDescription;
    TextView storySource;
    TextView storyOffer;
    RelativeLayout itemLayout;
    /**
     * Both layouts are looked up only for view type 2.
     */
    LinearLayout viewStub;
    LinearLayout videoLayout;



    public BannerStoryVideoViewHolder(View itemView, int viewType)
    {
        super(itemView);

        // There is no default branch, so a viewType other than 0, 1 or 2 leaves every field null.
        switch (viewType)
        {
            // findViewById returns null when the inflated layout lacks an id. Each case therefore
            // depends on the caller inflating the layout that matches viewType.
            case 0:
            {
                viewPager = (ViewPager) itemView.findViewById(R.id.viewPagerOfferBanner);
                pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicatorOfferBanner);
                break;
            }
            case 1:
            {
                storyImage = (ImageView) itemView.findViewById(R.id.storyImage);
                storyTitle = (TextView) itemView.findViewById(R.id.storyTitle);
                storyDescription = (TextView) itemView.findViewById(R.id.storyDescription);
                storySource = (TextView) itemView.findViewById(R.id.storySrc);
                storyOffer = (TextView) itemView.findViewById(R.id.storyOffer);
                itemLayout = (RelativeLayout) itemView.findViewById(R.id.appItemList);
                break;
            }
            case 2:
            {
                viewStub = (LinearLayout) itemView.findViewById(R.id.viewStub);
                videoLayout = (LinearLayout) itemView.findViewById(R.id.VideoOuterLayout);
                break;
            }
        }
    }
}
