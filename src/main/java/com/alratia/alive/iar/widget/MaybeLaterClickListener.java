/*
 * Handles the rate dialog's later button. It closes the dialog, then records in the preference
 * store that the prompt was shown, that the app is not rated, and the current time as the last
 * prompt time.
 */
package com.alratia.alive.iar.widget;

import android.view.View;

import com.alratia.alive.offers.PreferenceStore;

/**
 * Click listener for later click in the RateDialog. 
 */
class MaybeLaterClickListener implements View.OnClickListener {

	final RateDialog dialog;

	MaybeLaterClickListener(RateDialog rateDialog) {
		this.dialog = rateDialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		// Uses the dialog's context field, which is the context passed to the RateDialog
		// constructor.
		PreferenceStore.getInstance().setRatePromptShown(dialog.context, true);
		PreferenceStore.getInstance().setLastRatePromptTime(
				dialog.context,
				String.valueOf(System.currentTimeMillis()));
		PreferenceStore.getInstance().setAppRated(dialog.context, false);
		PreferenceStore.getInstance().setLastRatePromptTime(
				dialog.context,
				String.valueOf(System.currentTimeMillis()));

	}
}
