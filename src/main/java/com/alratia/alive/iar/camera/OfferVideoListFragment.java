/*
 * Shows a fixed-size vertical RecyclerView backed by a ShoppingAdapter built from the host
 * activity. It uses the same offer_video_fragment layout as OfferVideoFragment but holds no ad
 * objects and does no lifecycle cleanup.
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

import com.alratia.alive.offers.R;
import com.alratia.alive.offers.ShoppingAdapter;

public class OfferVideoListFragment extends Fragment {

    private RecyclerView videoList;
    private ProgressBar progressBar;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.offer_video_fragment, container, false);

        videoList = (RecyclerView) rootView.findViewById(R.id.videoList);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pBar);

        // Tells RecyclerView that item changes do not alter the list's own size, so it can skip
        // re-measuring itself on adapter updates.
        videoList.setHasFixedSize(true);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        videoList.setLayoutManager(mLayoutManager);

        ShoppingAdapter adapter=new ShoppingAdapter(getActivity(),getActivity());
        videoList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        return rootView;
    }
}
