/*
 * Shows a vertical RecyclerView list backed by StoryAdapter2, built with the host activity twice
 * and a DisplayAds instance created here. Every resume redraws the list through
 * notifyDataSetChanged. When setMenuVisibility marks the fragment hidden, that DisplayAds closes
 * its ad. On destruction, the interstitial that InterstitialAdHolder gives for the activity is
 * destroyed.
 */
package com.alratia.alive.iar.camera;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.facebook.ads.InterstitialAd;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.InterstitialAdHolder;
import com.alratia.alive.offers.StoryAdapter2;

import alberen.sdk.DisplayAds;

public class OfferListFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Stays null until onCreateView, which is why onResume guards it.
     */
    StoryAdapter2 adapter;

    DisplayAds displayAds;

    InterstitialAd interstitialAd;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.offer_video_fragment, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.videoList);
        progressBar = (ProgressBar) v.findViewById(R.id.pBar);

        // Fixed size lets RecyclerView avoid re-measuring itself on item changes, since its bounds
        // come from the layout, not the contents.
        recyclerView.setHasFixedSize(true);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        displayAds = new DisplayAds();

        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new StoryAdapter2(getActivity(), getActivity(),displayAds);
        recyclerView.setAdapter(adapter);

        adapter.notifyDataSetChanged();



        return v;
    }



    @Override
    public void onResume() {
        super.onResume();

        if(adapter != null)
            adapter.notifyDataSetChanged();
    }



    @Override
    public void setMenuVisibility(final boolean visible) {
        super.setMenuVisibility(visible);

        // setMenuVisibility may be called before the view and displayAds exist, so the ad is
        // closed only when both the fragment is hidden and displayAds has been created.
        if (!visible && displayAds != null ){
            displayAds.closeAd();
        }
    }
    @Override
    public void onDestroy()
    {
        // The interstitial is looked up from InterstitialAdHolder at destroy time and destroyed if
        // present; the field holds nothing before this.
        interstitialAd = InterstitialAdHolder.getInterstitialAd(getActivity());
        if(interstitialAd != null)
            interstitialAd.destroy();

        super.onDestroy();
    }




}
