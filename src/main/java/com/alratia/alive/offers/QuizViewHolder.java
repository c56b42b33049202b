/*
 * Caches the child views of one RecyclerView row for quizzes. The constructor fills one field
 * group by viewType: 0 a paged banner with indicator, 1 a quiz card, 2 a video area, 3 an ad
 * container. Fields outside the chosen group stay null, so binding code must use only those for
 * the row's own type.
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

class QuizViewHolder extends RecyclerView.ViewHolder {


    ViewPager viewPager = null;
    CirclePageIndicator pageIndicator = null;
    RelativeLayout quizLayout;
    ImageView quizImage;
    TextView quizTitle;
    TextView quizAmount;
    LinearLayout quizButtonLayout;
    TextView quizButton;
    TextView quizSource;
    TextView quizDescription;
    LinearLayout viewStub;
    LinearLayout videoLayout;
    RelativeLayout adContainer;


    public QuizViewHolder(View itemView, int viewType)
    {
        super(itemView);

        // Values outside 0 to 3 match no case, and every field stays null.
        switch (viewType)
        {

            // findViewById returns null for ids missing from the inflated layout, so the type 0
            // layout must provide both banner ids.
            case 0:
            {
                viewPager = (ViewPager) itemView.findViewById(R.id.viewPagerOfferBanner);
                pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicatorOfferBanner);

                break;
            }

            // The quiz card keeps the button's layout and its label as separate fields, so the
            // label text and the tappable container can be handled apart.
            case 1:
            {

                quizLayout = (RelativeLayout) itemView.findViewById(R.id.offerListQuiz);
                quizImage = (ImageView) itemView.findViewById(R.id.quizImage);
                quizTitle = (TextView) itemView.findViewById(R.id.quizTitle);
                quizAmount = (TextView) itemView.findViewById(R.id.quizAmount);
                quizButtonLayout =(LinearLayout) itemView.findViewById(R.id.quizButtonLayout);
                quizButton = (TextView) itemView.findViewById(R.id.quizButton);
                quizSource = (TextView) itemView.findViewById(R.id.quizSrc);
                quizDescription = (TextView) itemView.findViewById(R.id.quizDescription);

                break;
            }
            // The video group holds a placeholder layout and its outer wrapper.
            case 2:
            {
                viewStub = (LinearLayout) itemView.findViewById(R.id.viewStub);
                videoLayout = (LinearLayout) itemView.findViewById(R.id.VideoOuterLayout);
                break;
            }
            // Type 3 resolves only the ad container.
            case 3: {
                adContainer = (RelativeLayout) itemView.findViewById(R.id.ad_container);
                break;
            }
        }
    }
}
