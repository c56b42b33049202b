/*
 * Sets the "dontshowagainlater" flag to true in AppRater's shared preferences and closes the given
 * dialog.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;

final class DontShowAgainListener implements View.OnClickListener {
	final Dialog dialog;

	DontShowAgainListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		AppRater.prefsEditor = AppRater.prefs.edit();
		AppRater.prefsEditor.putBoolean("dontshowagainlater", true);
		// commit writes synchronously on this thread and returns once the value is stored, unlike
		// apply.
		AppRater.prefsEditor.commit();
		dialog.dismiss();
	}
}
