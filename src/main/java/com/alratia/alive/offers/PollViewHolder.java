/*
 * Caches the child views of one RecyclerView row for polls. The constructor fills one field group
 * by viewType: 0 a paged banner with indicator, 1 a poll card, 2 a video area, 3 an ad container.
 * Fields outside the chosen group stay null, so binding code may use only the group for the row's
 * type.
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

class PollViewHolder extends RecyclerView.ViewHolder {


    ViewPager viewPager = null;
    CirclePageIndicator pageIndicator = null;
    RelativeLayout pollLayout;
    ImageView pollImage;
    TextView pollTitle;
    LinearLayout pollButton;
    TextView pollAmount;
    TextView pollSource;
    TextView pollDescription;
    TextView pollButtonText;
    LinearLayout viewStub;
    LinearLayout videoLayout;
    RelativeLayout adContainer;

    public PollViewHolder(View itemView, int viewType) {
        super(itemView);

        // No default branch: a viewType outside 0 to 3 leaves every field null.
        switch (viewType) {

            // findViewById yields null when an id is absent, so the layout inflated for type 0
            // must hold both banner ids.
            case 0: {
                viewPager = (ViewPager) itemView.findViewById(R.id.viewPagerOfferBanner);
                pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicatorOfferBanner);
                break;
            }

            // The poll card keeps both the button layout and its text view, so the text and the
            // tappable area can be set separately.
            case 1: {


                pollLayout = (RelativeLayout) itemView.findViewById(R.id.offerListPoll);
                pollImage = (ImageView) itemView.findViewById(R.id.pollImage);
                pollTitle = (TextView) itemView.findViewById(R.id.pollTitle);
                pollButton = (LinearLayout) itemView.findViewById(R.id.pollButton);
                pollAmount = (TextView) itemView.findViewById(R.id.pollAmount);
                pollSource = (TextView) itemView.findViewById(R.id.pollSrc);
                pollDescription = (TextView) itemView.findViewById(R.id.pollDescription);
                pollButtonText = (TextView) itemView.findViewById(R.id.pollbuttontxt);

                break;
            }
            // The video area holds a placeholder layout and an outer wrapper.
            case 2: {
                viewStub = (LinearLayout) itemView.findViewById(R.id.viewStub);
                videoLayout = (LinearLayout) itemView.findViewById(R.id.VideoOuterLayout);
                break;
            }
            // Only the ad container is resolved for type 3.
            case 3: {
                adContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container);
                break;
            }
        }
    }
}
