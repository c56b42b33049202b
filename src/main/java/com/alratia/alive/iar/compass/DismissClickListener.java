/*
 * Click handler that closes the compass help overlay.
 */
package com.alratia.alive.iar.compass;

import android.app.Dialog;
import android.view.View;

import com.alratia.alive.offers.PreferenceStore;

class DismissClickListener implements View.OnClickListener {

	final CompassActivity activity;
	final Dialog dialog;

	DismissClickListener(CompassActivity activity, final Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// Saves the shown flag before dismissing, so onCreate skips the overlay next time.
		PreferenceStore.getInstance().setCompassOverlayShown(activity, true);

		dialog.dismiss();
	}

}
