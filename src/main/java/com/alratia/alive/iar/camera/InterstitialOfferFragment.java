/*
 * Shows a vertical RecyclerView list backed by QuizAdapter, built with the host activity twice and
 * a DisplayAds instance created here. Each resume calls notifyDataSetChanged so the list redraws
 * from the adapter's current data. When setMenuVisibility reports the fragment hidden, that
 * DisplayAds is asked to close its ad. On destroy, the interstitial that InterstitialAdHolder
 * returns for the activity is destroyed.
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
import com.alratia.alive.offers.QuizAdapter;

import alberen.sdk.DisplayAds;

public class InterstitialOfferFragment extends Fragment {

    private RecyclerView recyclerView;
    private ProgressBar progressBar;

    /**
     * Null until onCreateView runs; onResume checks it before refreshing.
     */
    QuizAdapter adapter;

    DisplayAds displayAds;

    InterstitialAd interstitialAd;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.offer_video_fragment, container, false);

        recyclerView = (RecyclerView) v.findViewById(R.id.videoList);
        progressBar = (ProgressBar) v.findViewById(R.id.pBar);

        // Fixed size lets RecyclerView skip re-measuring itself when items change, because its own
        // size does not depend on the item count.
        recyclerView.setHasFixedSize(true);


        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(mLayoutManager);

        displayAds = new DisplayAds();

        adapter = new QuizAdapter(getActivity(), getActivity(),displayAds);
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

        // This can run before onCreateView has created displayAds, hence the null check; only the
        // hidden transition closes the ad.
        if (!visible && displayAds != null ){
            displayAds.closeAd();
        }
    }
    @Override
    public void onDestroy()
    {
        // Assigned only here, right before destroy, from InterstitialAdHolder rather than from
        // anything this fragment created.
        interstitialAd = InterstitialAdHolder.getInterstitialAd(getActivity());
        if(interstitialAd != null)
            interstitialAd.destroy();

        super.onDestroy();
    }




}
