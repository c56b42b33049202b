package com.alratia.alive.offers;

import android.view.MotionEvent;
import android.view.View;

class CategoryTouchListener implements View.OnTouchListener {
	final LocationMallCategoryActivity activity;
	
	CategoryTouchListener(final LocationMallCategoryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for touch event. 
	 * @param v - view that is touched
	 * @param event - event kind of touch
	 */	
	@Override
	public boolean onTouch(View v, MotionEvent event) {				
		// Touching the search field enables typing and swaps the search icon for the close button.
		activity.editSearch.setFocusableInTouchMode(true);
		activity.linearClose.setVisibility(View.VISIBLE);
		activity.linearSearch.setVisibility(View.GONE);			
		// Returning false lets the field still handle the touch itself, such as placing the
		// cursor.
		return false;
	}		
}
