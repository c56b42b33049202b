package com.alratia.alive.offers;

import android.view.View;

/**
 * Used to swallow clicks on a view so they do nothing.
 */
class CategoryNoOpClickListener implements View.OnClickListener {
	final LocationMallCategoryActivity activity;
	
	CategoryNoOpClickListener(final LocationMallCategoryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for No Op click.
	 * @param v - view that is clicked. 
	 */
	@Override
	public void onClick(View v) {
		/* Noop */			
	}		
}
