package com.alratia.alive.iar.location;

import android.view.View;
import android.view.View.OnClickListener;

/*
 * Class = MapListFinishListener
 * @desc = finish current activity
 */
class MapListFinishListener implements OnClickListener {
	final MapListActivity activity;

	MapListFinishListener(MapListActivity activity) {
		this.activity = activity;
	}

	/*
	 * method = onClick()
	 * @desc = when back icon clicked, current activity get finished
	 */
	@Override
	public void onClick(View v) {
		// Closes the screen and returns to the previous one in the back stack.
		activity.finish();
	}
}
