/*
 * Handles keys while the location ad dialog is open. Back first steps through the ad web view's
 * history; once there is none, it blanks the page and dismisses the dialog. Returning true
 * consumes every key, including keys other than back.
 */
package com.alratia.alive.offers;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	final FinderActivity activity;

	BackKeyListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK) && this.activity.adWebView.canGoBack()) {
			this.activity.adWebView.goBack();
		} else {
			if ((keyCode == KeyEvent.KEYCODE_BACK)) {
				try {
					this.activity.adWebView.loadUrl("");
				} catch (Exception e) {
				}
				this.activity.locationAdDialog.dismiss();
			}
		}
		return true;
	}
}
