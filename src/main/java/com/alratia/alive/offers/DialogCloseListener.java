/*
 * A click handler that records in preferences, against the given activity, that the catalogue
 * overlay has been shown, then dismisses the given dialog.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;

class DialogCloseListener implements View.OnClickListener {
	
	final CatalougeActivity activity;
	final Dialog dialog;
	
	DialogCloseListener(CatalougeActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		PreferenceStore.getInstance().setCatalogueOverlayShown(activity, true);
		dialog.dismiss();
	}
}
