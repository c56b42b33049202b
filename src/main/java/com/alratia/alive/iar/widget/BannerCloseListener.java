package com.alratia.alive.iar.widget;

import android.view.View;

/**
 * Implementation of OnClickListener which dismisses the BannerDialog on click
 */
class BannerCloseListener implements View.OnClickListener {

	private final BannerDialog bannerDialog;

	BannerCloseListener(BannerDialog bannerDialog) {
		this.bannerDialog = bannerDialog;
	}

	@Override
	public void onClick(View view) {
		// Dismisses the dialog that created this listener.
		bannerDialog.dismiss();
	}

}
