package com.alratia.alive.offers;

import android.view.View;

class CategoryCloseListener implements View.OnClickListener {
	final LocationMallCategoryActivity activity;
	
	CategoryCloseListener(final LocationMallCategoryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for close button press 
	 * @param v - view that is clicked
	 */	
	@Override
	public void onClick(View v) {
		// Closes the category screen and returns to the previous one.
		activity.finish();					
	}		
}
