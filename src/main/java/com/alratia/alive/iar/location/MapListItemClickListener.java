package com.alratia.alive.iar.location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/*
 * Class = MapListItemClickListener
 * @desc = show the location details selected form the list view
 */
class MapListItemClickListener implements OnItemClickListener {
	final MapListActivity activity;

	MapListItemClickListener(MapListActivity activity) {
		this.activity = activity;
	}

	/*
	 * method = onItemClick()
	 * @desc = when the location list item is selected, location information is loaded
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// The list position is used directly as the LocationStore index, so the list order must
		// match the store order.
		activity.selectedIndex = position;
		// Each click starts a new details lookup.
		new MapListDetailsTask(activity).execute();
	}
}
