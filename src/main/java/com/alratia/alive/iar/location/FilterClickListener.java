package com.alratia.alive.iar.location;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

/*
 * Class = FilterClickListener
 * @desc = display the filter panel activity
 */
class FilterClickListener implements OnClickListener {
	final MapListActivity activity;

	FilterClickListener(MapListActivity activity) {
		this.activity = activity;
	}

	/*
	 * method = onClick()
	 * @desc = when filter icon click, pass the current category to filter panel and then display the filter panel
	 */
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SearchFilterActivity.class);
    	// getInt returns 0 when catId is absent, while getString returns null for a missing
    	// catType.
    	intent.putExtra("catId", activity.extras.getInt("catId"));
    	intent.putExtra("catType", activity.extras.getString("catType"));
    	// The filter screen is opened with the same category that this map list is showing.
    	activity.startActivity(intent);
	}
}
