/*
 * Consumes long presses on the view it is attached to by reporting them as handled, so no default
 * long-press behaviour runs.
 */
package com.alratia.alive.offers;

import android.view.View;

class OfferLongClickListener implements View.OnLongClickListener {
	final OfferActivity activity;
	OfferLongClickListener(OfferActivity offerActivity) {
		activity = offerActivity;
	}

	@Override
	public boolean onLongClick(View v) {
		// Consume the long click so nothing else happens
		return true;
	}

}
