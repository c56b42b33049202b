package com.alratia.alive.iar.location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/*
 * Class = ListItemClickListener
 * @desc = show the location details selected form the list view
 */
class ListItemClickListener implements OnItemClickListener {
	final MapListActivity activity;

	ListItemClickListener(MapListActivity activity) {
		this.activity = activity;
	}

	/*
	 * method = onItemClick()
	 * @desc = when the location list item is selected, location information is loaded
	 */	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedIndex = position;
		new MapListDetailsTask(activity).execute();				
	}
}
