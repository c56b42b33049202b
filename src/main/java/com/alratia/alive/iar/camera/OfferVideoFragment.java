/*
 * Shows a vertical RecyclerView of app offers from AppOfferAdapter, which shares a DisplayAds
 * instance held here. When the fragment's menu is hidden, that ad is closed, and on destroy the
 * interstitial ad kept by InterstitialAdHolder is destroyed. Unlike the support fragments
 * elsewhere in this package, it extends the platform android.app.Fragment.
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
import com.alratia.alive.offers.AppOfferAdapter;
import com.alratia.alive.offers.InterstitialAdHolder;
import com.alratia.alive.offers.R;

import alberen.sdk.DisplayAds;

public class OfferVideoFragment extends Fragment {

    private RecyclerView videoList;
    private ProgressBar progressBar;

    /**
     * Created in onCreateView and given to the adapter; the null check in setMenuVisibility covers
     * calls made before the view exists.
     */
    DisplayAds ads;

    InterstitialAd interstitial;

    AppOfferAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.offer_video_fragment, container, false);

        videoList = (RecyclerView) rootView.findViewById(R.id.videoList);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pBar);

        videoList.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoList.setLayoutManager(mLayoutManager);

        ads = new DisplayAds();
        adapter=new AppOfferAdapter(getActivity(),getActivity(),ads);
        videoList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The adapter is refreshed on each resume so returning to the screen redraws the offers;
        // it stays null until onCreateView has run.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        if(!menuVisible) {
            if(ads!=null){
                ads.closeAd();
            }
        }
    }

    @Override
    public void onDestroy() {
        interstitial = InterstitialAdHolder.getInterstitialAd(getActivity());

        if (interstitial != null) {
            interstitial.destroy();
        }
        super.onDestroy();
    }


}
