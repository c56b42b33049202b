/*
 * Opens the mall details screen for a tapped search result row. First it asks OpService to record
 * the open with mallPlaceOpenServiceId and an empty dealer id.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class CategoryItemClickListener implements View.OnClickListener{
	final LocationMallCategoryActivity activity;
	final ArrayList items;
	
	CategoryItemClickListener(final LocationMallCategoryActivity activity, final ArrayList items) {
		this.activity = activity;
		this.items = items;
	}
	
	/**
	 * Event handler for click.
	 * @param v - view that is clicked. 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void onClick(View v) {
		// The clicked view's id is its index in items, so row views must be given ids that match
		// their positions; an id past the end throws.
		CustomLocationItem location = ((ArrayList<CustomLocationItem>) items).get(v.getId());
		
		// submit mis
		Intent submitIntent = new Intent(activity, OpService.class);
		submitIntent.putExtra("OP_OPCODE", "updatemis");
		submitIntent.putExtra("targetId", location.getTargetId());						
		submitIntent.putExtra("serviceId", AliveApi.mallPlaceOpenServiceId);
		submitIntent.putExtra("dealerId", "");
		activity.startService(submitIntent);		
		
		// start mall details activity
		Intent intent = new Intent(activity, LocationMallDetailsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);	
		intent.putExtra("id", v.getId());
		intent.putExtra("key", "");
		// Unlike the grouped list, this passes type "search" and an empty key, with the row index
		// as the id.
		intent.putExtra("type", "search");
		activity.startActivity(intent);						
	}
}
