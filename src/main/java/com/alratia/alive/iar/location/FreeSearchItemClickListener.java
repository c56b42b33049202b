package com.alratia.alive.iar.location;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class FreeSearchItemClickListener implements OnItemClickListener {
	final FreeLocationSearchActivity activity;

	FreeSearchItemClickListener(FreeLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		// selectedIndex is the clicked position and is also used as the LocationStore index.
		activity.selectedIndex = index;		
		new FreeSearchDetailsTask(activity).execute();
	}
}
