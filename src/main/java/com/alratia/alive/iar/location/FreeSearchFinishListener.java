/*
 * Closes the free location search screen when its view is clicked, by finishing the activity.
 */
package com.alratia.alive.iar.location;

import android.view.View;
import android.view.View.OnClickListener;

class FreeSearchFinishListener implements OnClickListener {
	final FreeLocationSearchActivity activity;

	FreeSearchFinishListener(FreeLocationSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
