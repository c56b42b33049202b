/*
 * Opens a tapped deal card in OneScanBrowserActivity with its URL, title, id and source, plus
 * blank misType and serviceId extras.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

 class DealCardClickListener implements View.OnClickListener {

	@Override
	public void onClick(View view) {

		// Reads from ShopCache's "A3" list, not the adapter's items, indexed by the row position
		// DealResultsAdapter set as the view id; row 3 reads element 3.
		ArrayList<ShopProduct> scanItems1 = (ArrayList) ShopCache.getInstance().getItems().get("A3");
		Intent intent = new Intent(adapter.context, OneScanBrowserActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Uses getClickUrl() as the URL here, while the other deal listeners use getUrl().
		intent.putExtra("contentUrl",scanItems1.get(view.getId()).getClickUrl());
		intent.putExtra("title",scanItems1.get(view.getId()).getTitle());

		intent.putExtra("productid",scanItems1.get(view.getId()).getId());
		intent.putExtra("cpsource",scanItems1.get(view.getId()).getSource());


		intent.putExtra("misType", "");
		intent.putExtra("serviceId", "");

		adapter.context.startActivity(intent);
		
	}
	
	final DealResultsAdapter adapter;
	
	DealCardClickListener(DealResultsAdapter adapter){
		this.adapter = adapter;
	}

}
