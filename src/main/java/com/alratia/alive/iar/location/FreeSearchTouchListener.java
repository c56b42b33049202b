/*
 * On each touch, lets the search box take focus in touch mode and shows the close button, undoing
 * what FreeSearchClearListener turned off.
 */
package com.alratia.alive.iar.location;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

class FreeSearchTouchListener implements OnTouchListener {
	final FreeLocationSearchActivity activity;

	FreeSearchTouchListener(FreeLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// - set focusable in touch mode and set successive event
		activity.searchBox.setFocusableInTouchMode(true);
    	
    	// - close button
		activity.closeButton.setVisibility(View.VISIBLE);
		
		// Returning false leaves the touch to the view's own handling.
		return false;
	}
}
