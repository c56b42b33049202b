/*
 * On a touch on any view other than searchView1, resets the finder's search UI. Every touch,
 * including touches on searchView1, is consumed by returning true.
 */
package com.alratia.alive.offers;

import android.view.MotionEvent;
import android.view.View;

class SearchTouchListener implements View.OnTouchListener {
	final FinderActivity activity;

	SearchTouchListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (v.getId() != R.id.searchView1) {
			this.activity.resetSearchUi();

		}

		return true;
	}
}
