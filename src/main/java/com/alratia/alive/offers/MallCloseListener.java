package com.alratia.alive.offers;

import android.view.View;

class MallCloseListener implements View.OnClickListener {
	final LocationMallActivity activity;
	
	MallCloseListener(final LocationMallActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for close button press 
	 * @param v - view that is clicked
	 */	
	@Override
	public void onClick(View v) {
		// Closes the mall screen and returns to the previous one.
		activity.finish();					
	}		
}
