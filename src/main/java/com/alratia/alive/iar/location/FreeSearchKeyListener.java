/*
 * Starts a search when Enter or the D-pad centre key goes down, copying the search box text into
 * the activity's query first.
 */
package com.alratia.alive.iar.location;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.alratia.alive.offers.ActionTask;

class FreeSearchKeyListener implements OnKeyListener {
	final FreeLocationSearchActivity activity;

	FreeSearchKeyListener(FreeLocationSearchActivity activity) {
		this.activity = activity;
	}
			
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean consumed = false;
    	// If the event is a key-down event on the "enter" button
    	if ((event.getAction() == KeyEvent.ACTION_DOWN)) {
    		// Key-up events and other keys return false, so ordinary typing still reaches the
    		// view.
    		switch (keyCode) {
	    		case KeyEvent.KEYCODE_DPAD_CENTER:
	    		case KeyEvent.KEYCODE_ENTER: {
	                // 1. Get search query & run the search task
	    			activity.query = activity.searchBox.getText().toString();
	    			new ActionTask(activity).execute(new Void[0]);	    			
	    			consumed = true;	    			
	                break;
	    		}
    		} 

    	}
    	return consumed;
	}
}
