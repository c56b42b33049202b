/*
 * Finishes the MenuAllItemActivity it was built with, returning to whatever screen lies below it.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Back arrow of the help page: closes it.
 */
class HelpBackClickListener implements View.OnClickListener {
	final MenuAllItemActivity activity;

	HelpBackClickListener(MenuAllItemActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
