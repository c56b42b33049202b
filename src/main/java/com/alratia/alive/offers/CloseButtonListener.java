/*
 * Finishes the OneScanBrowserActivity it was built with, whichever view was tapped.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Closes the one-scan browser from its header back button.
 */
class CloseButtonListener implements View.OnClickListener {
	final OneScanBrowserActivity activity;

	CloseButtonListener(OneScanBrowserActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
