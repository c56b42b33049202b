/*
 * Clears the search box, swaps the close control back for the search control, hides the keyboard
 * and reruns the search, undoing what CategoryTouchListener sets on touch.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.view.WindowManager;

class CategorySearchClickListener implements View.OnClickListener {
	final LocationMallCategoryActivity activity;
	
	CategorySearchClickListener(final LocationMallCategoryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for clearing the search.
	 * @param v - view that is clicked. 
	 */
	@Override
	public void onClick(View v) {
		activity.editSearch.setText("");
		
		activity.linearClose.setVisibility(View.GONE);
		activity.linearSearch.setVisibility(View.VISIBLE);
		
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		activity.editSearch.setFocusable(false);
		
		// The search runs last so that it sees the cleared text.
		activity.search();
	}		
}
