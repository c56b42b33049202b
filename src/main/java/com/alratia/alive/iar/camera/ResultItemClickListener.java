/*
 * Opens the product browser for a tapped search-result row. The row's view id serves as its index
 * into the cached product list stored under the fragment's "key" argument.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.offers.OneScanBrowserActivity;
import com.alratia.alive.offers.ShopCache;
import com.alratia.alive.offers.ShopProduct;

import java.util.ArrayList;

class ResultItemClickListener implements View.OnClickListener {
	final SearchResultsFragment fragment;

	ResultItemClickListener(SearchResultsFragment searchResultsFragment) {
		fragment = searchResultsFragment;
	}

	@Override
	public void onClick(View v) {
		ArrayList<ShopProduct> searchList = ShopCache
				.getInstance().getItems()
				.get(fragment.getArguments().getString("key"));
		
		Intent launchLoad = new Intent(fragment.getActivity(),
				OneScanBrowserActivity.class);
		// NEW_TASK with CLEAR_TOP clears any activities stacked above an existing browser instance
		// rather than piling another on top.
		launchLoad.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		// The view id must be a valid index; SearchResultsFragment sets it to the row's position i
		// when it builds the rows.
		launchLoad.putExtra("contentUrl", searchList.get(v.getId())
				.getUrl());
		launchLoad.putExtra("title", searchList.get(v.getId()).getTitle());
		launchLoad.putExtra("productid", searchList.get(v.getId())
				.getId());
		launchLoad.putExtra("cpsource", searchList.get(v.getId())
				.getSource());
		launchLoad.putExtra("misType", "");
		launchLoad.putExtra("serviceId", "");
		fragment.startActivity(launchLoad);
	}
}
