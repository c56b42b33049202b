package com.alratia.alive.iar.widget;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alratia.alive.offers.PreferenceStore;

/**
 * Click listener class for rate now 
 */
class RateNowClickListener implements View.OnClickListener {

    final RateDialog dialog;

	RateNowClickListener(RateDialog rateDialog) {
		this.dialog = rateDialog;
	}

	@Override
	public void onClick(View v) {

		// Records the prompt as shown with the current time and the app as rated, then opens the
		// store page for this package.
		dialog.dismiss();
		PreferenceStore.getInstance().setRatePromptShown(dialog.context, true);
		PreferenceStore.getInstance().setLastRatePromptTime(
				dialog.context,
				String.valueOf(System.currentTimeMillis()));
		PreferenceStore.getInstance().setAppRated(dialog.context, true);
		// Nothing is opened if no activity can handle the market URI.
		try {
			dialog.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id="
							+ "com.alratia.alive.iar")));
		} catch (ActivityNotFoundException e) {
			// No app-store app installed.
		}
	}

}
