/*
 * Builds the search-results screen by inflating one row per ShopProduct cached in ShopCache under
 * the "key" argument and adding each to a vertical LinearLayout, with no adapter. Each row shows
 * the title, URL and description, and only the row at index 2 can swap its description for up to
 * four sub-item images. Each row gets its index as its view id, along with a
 * ResultItemClickListener that reads that id back. After the rows are built, an "updatemis"
 * tracking operation is sent to OpService; nothing is sent when no list is cached for the key.
 */
package com.alratia.alive.iar.camera;

import android.content.Context;
import android.content.Intent;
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
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.LinkEntry;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.ShopCache;
import com.alratia.alive.offers.ShopProduct;

import java.util.ArrayList;

public class SearchResultsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.search_layout,
				container, false);
		System.gc();
		LinearLayout listView = (LinearLayout) rootView.findViewById(R.id.linearSearchList);

		// A key with no cached list gets null from the map, which leaves the screen empty and
		// skips tracking.
		final String argument = getArguments().getString("key");

		ArrayList<ShopProduct> searchList = ShopCache
				.getInstance().getItems().get(argument);

		if (searchList != null) {

			for (int i = 0; i < searchList.size(); ++i) {

				LayoutInflater mInflater = (LayoutInflater) getActivity()
						.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

				// Inflating with a null root drops the row layout's own layout_* attributes;
				// addView later gives the row default LinearLayout params.
				View addView = mInflater.inflate(R.layout.list_item_search_result, null);

				LinearLayout listItem = (LinearLayout) addView
						.findViewById(R.id.itemView);
				
				LinearLayout listItemImage = (LinearLayout) addView
						.findViewById(R.id.linearSearchImage);

				TextView textTitle = (TextView) addView.findViewById(R.id.textTitle);

				textTitle.setText(searchList.get(i).getTitle());

				TextView textFooter = (TextView) addView
						.findViewById(R.id.textFooter);

				textFooter.setText(searchList.get(i).getUrl());

				TextView textDesc = (TextView) addView
						.findViewById(R.id.textDesc);

				textDesc.setText(searchList.get(i).getDescription());

				ImageView imageView1 = (ImageView) addView
						.findViewById(R.id.imageMain1);
				ImageView imageView2 = (ImageView) addView
						.findViewById(R.id.imageMain2);
				ImageView imageView3 = (ImageView) addView
						.findViewById(R.id.imageMain3);
				ImageView imageView4 = (ImageView) addView
						.findViewById(R.id.imageMain4);
				
				

				// Only the third result (i == 2) is checked for sub-items; every other row keeps
				// its description and hides the image strip.
				if (i == 2) {
					ArrayList<LinkEntry> subList = searchList.get(i)
							.getSubItems();
					if (subList.size() > 0) {
						listItemImage.setVisibility(View.VISIBLE);
						textDesc.setVisibility(View.GONE);

						if (subList.size() > 0) {

							// An empty image URL becomes null because Picasso rejects an empty
							// path but treats null as no image to load.
							final String imgSrc = TextUtils.isEmpty(subList
									.get(0).getImageUrl()) ? null : subList.get(0)
									.getImageUrl();

							Picasso.with(getActivity()).load(imgSrc)
									.into(imageView1);

							imageView1.setScaleType(ImageView.ScaleType.FIT_XY);

						}
						// Each further image is loaded only when the list is long enough, so with
						// three sub-items imageView4 stays empty.
						if (subList.size() > 1) {
							final String imgSrcNext = TextUtils.isEmpty(subList
									.get(1).getImageUrl()) ? null : subList.get(1)
									.getImageUrl();

							Picasso.with(getActivity()).load(imgSrcNext)
									.into(imageView2);

							imageView2.setScaleType(ImageView.ScaleType.FIT_XY);

						}
						if (subList.size() > 2) {
							final String imgSrcNext = TextUtils.isEmpty(subList
									.get(2).getImageUrl()) ? null : subList.get(2)
									.getImageUrl();

							Picasso.with(getActivity()).load(imgSrcNext)
									.into(imageView3);

							imageView3.setScaleType(ImageView.ScaleType.FIT_XY);

						}
						if (subList.size() > 3) {
							final String imgSrcNext = TextUtils.isEmpty(subList
									.get(3).getImageUrl()) ? null : subList.get(3)
									.getImageUrl();

							Picasso.with(getActivity()).load(imgSrcNext)
									.into(imageView4);

							imageView4.setScaleType(ImageView.ScaleType.FIT_XY);

						}

					} else {
						
						// With no sub-items the row falls back to the plain description, the same
						// as the other rows.
						listItemImage.setVisibility(View.GONE);
						textDesc.setVisibility(View.VISIBLE);

						textDesc.setText(searchList.get(i).getDescription());
					}

				} else {
					listItemImage.setVisibility(View.GONE);
					textDesc.setVisibility(View.VISIBLE);
				}

				listView.addView(addView);

				// The row's id is its index in the search list, read back on click
				listItem.setId(i);

				// Each row gets its own listener, and all of them share this fragment, so every
				// click reads the cached list again by the same key.
				listItem.setOnClickListener(new ResultItemClickListener(this));
			}

			String str = AliveApi.codeAd4504;

			Intent intent = new Intent(getActivity(), OpService.class);
			intent.putExtra("OP_OPCODE", "updatemis");
			// targetId is "0" here, while a catalogue tap sends the item's marker id.
			intent.putExtra("targetId", "0");
			intent.putExtra("serviceId", str);
			intent.putExtra("dealerId", "");
			getActivity().startService(intent);
		}

		return rootView;
	}
}
