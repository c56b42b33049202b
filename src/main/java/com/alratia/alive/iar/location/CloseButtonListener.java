/*
 * Closes the location detail screen on tap by finishing its activity, returning to the screen
 * beneath it.
 */
package com.alratia.alive.iar.location;

import android.view.View;

class CloseButtonListener implements View.OnClickListener {
	final LocationDetailActivity activity;

	CloseButtonListener(LocationDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
