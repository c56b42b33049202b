/*
 * Shows a vertical RecyclerView list backed by HotOrNotAdapter, built with the host activity twice
 * and a DisplayAds instance created here. Every resume redraws the list through
 * notifyDataSetChanged. When setMenuVisibility reports the fragment hidden, that DisplayAds closes
 * its ad. On destruction, the interstitial that InterstitialAdHolder returns for the activity is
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
import com.alratia.alive.offers.HotOrNotAdapter;

import alberen.sdk.DisplayAds;

public class VideoAdsFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Null until onCreateView runs, so onResume checks it first.
     */
    HotOrNotAdapter adapter;

    DisplayAds displayAds;

    InterstitialAd interstitialAd;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.offer_video_fragment, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.videoList);
        progressBar = (ProgressBar) v.findViewById(R.id.pBar);

        // Fixed size lets RecyclerView skip re-measuring itself when items change, since its size
        // comes from its layout and not its items.
        recyclerView.setHasFixedSize(true);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        displayAds = new DisplayAds();

        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new HotOrNotAdapter(getActivity(), getActivity(),displayAds);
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

        // Can run before onCreateView has created displayAds, hence the null check; the ad is
        // closed only on the hidden transition.
        if (!visible && displayAds != null ){
            displayAds.closeAd();
        }
    }


    @Override
    public void onDestroy()
    {
        // The field is assigned only here from InterstitialAdHolder, and the ad is destroyed when
        // one is found.
        interstitialAd = InterstitialAdHolder.getInterstitialAd(getActivity());
        if(interstitialAd != null)
            interstitialAd.destroy();

        super.onDestroy();
    }




}
