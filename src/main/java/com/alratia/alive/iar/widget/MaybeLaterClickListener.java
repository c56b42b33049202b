package com.alratia.alive.iar.widget;

import android.view.View;

import com.alratia.alive.offers.SessionManager;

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
		// Stores the prompt as shown but not rated; the prompt time is written twice with
		// near-equal timestamps.
		dialog.dismiss();
		SessionManager.getInstance().setRatePromptShown(dialog.context, true);
		SessionManager.getInstance().setLastRatePromptTime(
				dialog.context,
				String.valueOf(System.currentTimeMillis()));
		SessionManager.getInstance().setAppRated(dialog.context, false);
		SessionManager.getInstance().setLastRatePromptTime(
				dialog.context,
				String.valueOf(System.currentTimeMillis()));

	}
}
