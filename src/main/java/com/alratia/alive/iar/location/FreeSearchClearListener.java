package com.alratia.alive.iar.location;

import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;

class FreeSearchClearListener implements OnClickListener {
	final FreeLocationSearchActivity activity;

	FreeSearchClearListener(FreeLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// - clear the query
		activity.query = "";
		activity.searchBox.setText("");
		activity.closeButton.setVisibility(View.GONE);
		// - hide the input/soft keyboard
    	activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    	// - disable focusability; this hides edit cursor and unfocuses the search box
    	activity.searchBox.setFocusable(false);
	}
}
