package com.alratia.alive.iar.location;

import android.view.View;
import android.view.View.OnClickListener;

import com.alratia.alive.offers.ActionTask;

/*
 * Class = SearchClickListener
 * @desc = get the offers based on the filter selected
 */
class SearchClickListener implements OnClickListener {
	final SearchFilterActivity activity;

	SearchClickListener(SearchFilterActivity activity) {
		this.activity = activity;
	}

	/*
	 * method = onClick()
	 * @desc = run the action task with the selected filters
	 */	
	@Override
	public void onClick(View v) {
		// Runs the search with whatever filter states are set on the FilterOption objects.
		new ActionTask(activity).execute(new Void[0]);		
	}
}
