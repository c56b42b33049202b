/*
 * Holds its MallMapActivity; a tap on any view it is set on finishes that activity.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Closes the mall map screen.
 */
class BackClickListener3 implements View.OnClickListener {
	final MallMapActivity activity;

	BackClickListener3(MallMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
