/*
 * Shows a vertical RecyclerView list backed by FeaturedAdapter, which gets the host activity twice
 * and a DisplayAds instance made here. Each resume redraws the list through notifyDataSetChanged.
 * When setMenuVisibility reports the fragment hidden, that DisplayAds is told to close its ad.
 * onDestroy destroys the interstitial that InterstitialAdHolder returns for the activity.
 * onActivityResult adds nothing beyond the base class.
 */
package com.alratia.alive.iar.camera;

import android.app.Fragment;
import android.content.Intent;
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
import com.alratia.alive.offers.FeaturedAdapter;

import alberen.sdk.DisplayAds;

public class OfferVideoFragment2 extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Null before onCreateView, so onResume checks it before refreshing.
     */
    FeaturedAdapter adapter;
    private InterstitialAd interstitialAd;

    DisplayAds displayAds;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.offer_video_fragment, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.videoList);
        progressBar = (ProgressBar) v.findViewById(R.id.pBar);

        // Fixed size tells RecyclerView its own size does not change with the item count, so item
        // updates skip a full re-measure.
        recyclerView.setHasFixedSize(true);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        displayAds = new DisplayAds();

        recyclerView.setLayoutManager(mLayoutManager);

        adapter = new FeaturedAdapter(getActivity(), getActivity(), displayAds);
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

        // displayAds may still be null if this is called before onCreateView; only the hidden
        // transition closes an ad.
        if (!visible && displayAds != null ){
            displayAds.closeAd();
        }
    }



    /**
     * Only forwards to the base class, so results delivered to this fragment change nothing here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy()
    {
        // The field is filled only here from InterstitialAdHolder and destroyed at once when an ad
        // is found.
        interstitialAd = InterstitialAdHolder.getInterstitialAd(getActivity());
        if(interstitialAd != null)
            interstitialAd.destroy();

        super.onDestroy();
    }




}
