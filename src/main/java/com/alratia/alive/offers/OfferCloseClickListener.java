/*
 * Closes OfferActivity when the close control is tapped, then clears the web view's cache,
 * including files on disk.
 */
package com.alratia.alive.offers;

import android.view.View;

class OfferCloseClickListener implements View.OnClickListener {
	final OfferActivity activity;
	OfferCloseClickListener(OfferActivity offerActivity) {
		activity = offerActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.webView.clearCache(true);
	}

}
