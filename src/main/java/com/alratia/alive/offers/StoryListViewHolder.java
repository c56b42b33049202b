/*
 * Caches the child views of one RecyclerView row for a story list. The constructor fills one field
 * group by viewType: 0 a paged banner with indicator, 1 a story card, 2 a video area, 3 an ad
 * container. Fields outside the chosen group stay null, and binding code must read only the group
 * that matches the row's type.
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

class StoryListViewHolder extends RecyclerView.ViewHolder
{
    ViewPager viewPager = null;
    CirclePageIndicator pageIndicator = null;
    RelativeLayout storyLayout;
    ImageView storyImage;
    TextView storyTitle;
    TextView storyDescription;
    TextView storySource;
    /**
     * Looked up by R.id.storydescription, a separate id from R.id.storyDescription that differs
     * only in letter case.
     */
    TextView storyExtraDescription;
    /**
     * Set only for type 2, where it keeps the whole row view next to its video layouts.
     */
    View rootView;
    LinearLayout viewStub;
    LinearLayout videoLayout;
    RelativeLayout adContainer;


    public StoryListViewHolder(View itemView, int viewType)
    {
        super(itemView);

        // A viewType outside 0 to 3 leaves all fields null.
        switch (viewType)
        {
            // findViewById returns null if an id is missing, so each type's layout must contain
            // the ids used in its case.
            case 0:
            {
                viewPager = (ViewPager) itemView.findViewById(R.id.viewPagerOfferBanner);
                pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicatorOfferBanner);
                break;
            }
            case 1:
            {
                storyLayout = (RelativeLayout) itemView.findViewById(R.id.storyListItem);
                storyImage = (ImageView) itemView.findViewById(R.id.storyImage);
                storyTitle = (TextView) itemView.findViewById(R.id.storyTitle);
                storyDescription = (TextView) itemView.findViewById(R.id.storyDescription);
                storySource = (TextView) itemView.findViewById(R.id.storySrc);
                storyExtraDescription = (TextView) itemView.findViewById(R.id.storydescription);
                break;
            }
            case 2:
            {
                // Only the video type keeps a reference to the row's root view.
                rootView = itemView;
                viewStub = (LinearLayout) itemView.findViewById(R.id.viewStub);
                videoLayout = (LinearLayout) itemView.findViewById(R.id.VideoOuterLayout);
                break;
            }
            case 3: {
                adContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container);
                break;
            }
        }
    }
}
