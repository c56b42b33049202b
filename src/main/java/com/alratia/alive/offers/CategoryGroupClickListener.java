package com.alratia.alive.offers;

import android.view.View;
import android.widget.ExpandableListView;

class CategoryGroupClickListener implements android.widget.ExpandableListView.OnGroupClickListener {
	final LocationMallCategoryActivity activity;
	
	CategoryGroupClickListener(final LocationMallCategoryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for group click.
	 * @param v - view that is clicked. 
	 */
	@Override
	public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
		// Returning false keeps the default expand and collapse behaviour on group clicks.
		return false;
	}		
}
