/*
 * Builds a static list of the search results cached in ShopCache under key A5, inflating one
 * list_item_search_result row per entry into linearSearchList. Each row shows the title, URL and
 * description. The third row is the exception: it swaps its description for a strip of up to four
 * Picasso images from the entry's sub-items, when it has any. Rows are added directly to a
 * LinearLayout, so all of them are created at once rather than recycled.
 */
package com.alratia.alive.iar.camera;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.alratia.alive.offers.LinkEntry;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.ShopCache;
import com.alratia.alive.offers.ShopProduct;

import java.util.ArrayList;

public class SearchFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.search_layout, container, false);

        System.gc();

        LinearLayout linearSearchList=(LinearLayout)rootView.findViewById(R.id.linearSearchList);

        String key="A5";

        ArrayList<ShopProduct> resultList= ShopCache.getInstance().getItems().get(key);

        // Runs once per cached result; an empty list leaves linearSearchList with no rows.
        for(int i=0;i<resultList.size();i++){
            // Each row is inflated without a parent, so the layout params on the row's root in XML
            // are dropped and addView gives it the container's defaults.
            LayoutInflater inflater1 = (LayoutInflater)getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layoutChild = inflater1.inflate(R.layout.list_item_search_result, null);

            LinearLayout linearMain=(LinearLayout)layoutChild.findViewById(R.id.itemView);
            LinearLayout linearSearchImage=(LinearLayout)layoutChild.findViewById(R.id.linearSearchImage);

            TextView textTitle=(TextView)layoutChild.findViewById(R.id.textTitle);
            textTitle.setText(resultList.get(i).getTitle());

            TextView textFooter=(TextView)layoutChild.findViewById(R.id.textFooter);
            textFooter.setText(resultList.get(i).getUrl());

            TextView textDesc=(TextView)layoutChild.findViewById(R.id.textDesc);
            textDesc.setText(resultList.get(i).getDescription());

            ImageView imageMain1 = (ImageView) layoutChild.findViewById(R.id.imageMain1);
            ImageView imageMain2 = (ImageView) layoutChild.findViewById(R.id.imageMain2);
            ImageView imageMain3 = (ImageView) layoutChild.findViewById(R.id.imageMain3);
            ImageView imageMain4 = (ImageView) layoutChild.findViewById(R.id.imageMain4);

            // Only index 2 gets the image strip; for example, a list of five results shows images
            // in row three only, and only if that entry's sub-item list is non-empty.
            if(i==2){
                linearSearchImage.setVisibility(View.VISIBLE);
                textDesc.setVisibility(View.GONE);

                ArrayList<LinkEntry> imageList= resultList.get(i).getSubItems();

                // When the list is non-empty, up to the first four entries are read, one per image
                // slot.
                if(!imageList.isEmpty()){
                    // Each slot loads its entry's image URL, passing null when the URL is empty;
                    // slots past the list size keep whatever the layout gives them.
                    Picasso.with(getActivity())
                            .load(TextUtils.isEmpty(imageList.get(0).getImageUrl()) ? null : imageList.get(0).getImageUrl())
                            .into(imageMain1);
                    imageMain1.setScaleType(ImageView.ScaleType.FIT_XY);

                    if(imageList.size()>1){
                        Picasso.with(getActivity())
                                .load(TextUtils.isEmpty(imageList.get(1).getImageUrl()) ? null : imageList.get(1).getImageUrl())
                                .into(imageMain2);
                        imageMain2.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    if(imageList.size()>2){
                        Picasso.with(getActivity())
                                .load(TextUtils.isEmpty(imageList.get(2).getImageUrl()) ? null : imageList.get(2).getImageUrl())
                                .into(imageMain3);
                        imageMain3.setScaleType(ImageView.ScaleType.FIT_XY);
                    }

                    if(imageList.size()>3){
                        Picasso.with(getActivity())
                                .load(TextUtils.isEmpty(imageList.get(3).getImageUrl()) ? null : imageList.get(3).getImageUrl())
                                .into(imageMain4);
                        imageMain4.setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }else{
                    // An empty sub-item list falls back to the plain description layout used by
                    // every other row.
                    linearSearchImage.setVisibility(View.GONE);
                    textDesc.setVisibility(View.VISIBLE);
                }
            }else{
                linearSearchImage.setVisibility(View.GONE);
                textDesc.setVisibility(View.VISIBLE);
            }



            linearSearchList.addView(layoutChild);

            // Gives each row's itemView its index in the result list as its view id, for example 0
            // for the first row.
            linearMain.setId(i);
        }

        return rootView;
    }

}
