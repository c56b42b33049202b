/*
 * Holds its TermsOfUse activity; a tap on any view it is set on finishes it.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Closes the wallet terms of use screen.
 */
class BackClickListener4 implements View.OnClickListener {
	final TermsOfUse activity;

	BackClickListener4(TermsOfUse activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
