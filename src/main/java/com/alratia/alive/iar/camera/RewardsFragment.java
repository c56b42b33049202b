/*
 * Hosts the offer category tabs as a SlidingTabLayout over a ViewPager, hidden behind a progress
 * layout until offers arrive. Becoming visible while OfferCache has no tags starts OpService's
 * "GetOffers" operation with a Messenger wrapping RewardsHandler. That handler later swaps the
 * progress view for either the offers or the empty view. onDestroy clears OfferCache's tags,
 * offers and banners, so a new instance made visible fetches again.
 */
package com.alratia.alive.iar.camera;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.OfferCache;
import com.alratia.alive.iar.widget.SlidingTabLayout;

public class RewardsFragment extends Fragment{

    /**
     * Set in onAttach; RewardsHandler uses it to start its retry request.
     */
    Activity activity;

    CategoryPagerAdapter pagerAdapter ;

    SlidingTabLayout slidingTabs;
    ViewPager viewPager;

    RelativeLayout progressLayout;
    LinearLayout offersLayout;
    RelativeLayout nothingToShowLayout;

    /**
     * Read and set only by RewardsHandler and never reset, so each fragment instance retries at
     * most once.
     */
    boolean offersRequested = false;

    private AdRequest adRequest;

    private boolean initialized = false;

    private ProgressBar progressBar;

    /**
     * Created during field initialization, so it binds to the thread that constructs the fragment,
     * the main thread in normal use. Replies through the Messenger are therefore handled where
     * views may be changed.
     */
    Handler handler = new RewardsHandler(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.rewards_layout, container, false);

        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progresslayout);
        progressBar = (ProgressBar)rootView.findViewById(R.id.progressBarcustum);
        offersLayout = (LinearLayout) rootView.findViewById(R.id.offersLayout);
        nothingToShowLayout = (RelativeLayout) rootView.findViewById(R.id.nothingToShow);

        // Both result layouts start hidden and the progress layout is shown, so only the spinner
        // is visible until RewardsHandler answers.
        offersLayout.setVisibility(View.GONE);
        nothingToShowLayout.setVisibility(View.GONE);

        slidingTabs = (SlidingTabLayout) rootView.findViewById(R.id.sliding_tabs1);
        viewPager = (ViewPager) rootView.findViewById(R.id.viewPager1);

        // Keeps up to two pages on each side of the current one alive instead of recreating them
        // on every swipe.
        viewPager.setOffscreenPageLimit(2);

        slidingTabs.setCustomTabView(R.layout.custum_tab_offer, 0);

        // SRC_IN keeps the spinner drawable's shape and replaces its colour with red_button.
        progressBar.getIndeterminateDrawable().setColorFilter(this.getResources().getColor(R.color.red_button),
                PorterDuff.Mode.SRC_IN);

        slidingTabs.setCustomTabColorizer(new RewardsTabColorizer(this));

        progressLayout.setVisibility(View.VISIBLE);

        try{
            adRequest = new AdRequest.Builder().build();
        }
        catch (Exception e){}

        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        this.activity = activity;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.e("onResumeRewards", "called");


    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // Clearing the tags is what makes the next visible call request offers again, since
        // setMenuVisibility uses their absence as its fetch trigger.
        OfferCache.getInstance().clearTags();
        OfferCache.getInstance().clearOffers();
        OfferCache.getInstance().clearBanners();
    }


    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        if (visible) {
            // Missing tags, null or empty, are the only fetch trigger, so each visible call made
            // while the cache is still empty starts another GetOffers request.
            if(OfferCache.getInstance().getTags() == null || OfferCache.getInstance().getTags().size()<=0)
            {
                // AliveApi.appContext is used when set; otherwise the activity's application
                // context starts the same request. A failure to start the service is only logged.
                if(AliveApi.appContext!=null){

                    try {

                        Intent mIntent = new Intent(AliveApi.appContext, OpService.class);
                        mIntent.putExtra("OP_OPCODE", "GetOffers");
                        // The Messenger is how OpService replies; RewardsHandler treats what 0 as
                        // a failed fetch and what 1 as success.
                        mIntent.putExtra("messenger", new Messenger(handler));
                        AliveApi.appContext.startService(mIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                else {

                    try {
                        Intent mIntent = new Intent(getActivity().getApplicationContext(), OpService.class);
                        mIntent.putExtra("OP_OPCODE", "GetOffers");
                        mIntent.putExtra("messenger", new Messenger(handler));
                        getActivity().getApplicationContext().startService(mIntent);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }

    }
}
