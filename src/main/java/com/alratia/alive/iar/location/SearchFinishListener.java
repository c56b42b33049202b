package com.alratia.alive.iar.location;

import android.view.View;
import android.view.View.OnClickListener;

/*
 * Class = SearchFinishListener
 * @desc = finish current filter activity
 */
class SearchFinishListener implements OnClickListener {
	final SearchFilterActivity activity;

	SearchFinishListener(SearchFilterActivity activity) {
		this.activity = activity;
	}

	/*
	 * method = onClick()
	 * @desc = when back icon clicked, current filter interface get finished
	 */	
	@Override
	public void onClick(View v) {
		// Closes the filter screen without running a search.
		activity.finish();
	}
}
