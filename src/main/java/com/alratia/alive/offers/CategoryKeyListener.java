package com.alratia.alive.offers;

import android.view.KeyEvent;
import android.view.View;

class CategoryKeyListener implements View.OnKeyListener {
	final LocationMallCategoryActivity activity;
	
	CategoryKeyListener(final LocationMallCategoryActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Event handler for key event. 
	 * @param v - view that received the key
	 */	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the key-down half triggers a search, so one press does not search twice.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)) {		
			switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// execute the search method.
				activity.search();
				// Enter and centre are consumed; every other key falls through to the field.
				return true;

			default:
				break;
			}
		}		
		return false;
	}		
}
