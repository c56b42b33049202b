/*
 * Any touch resets the finder's search UI and moves focus to dummyEdit, away from the search
 * field. Returning true consumes the touch, so the view does no further handling of it.
 */
package com.alratia.alive.offers;

import android.view.MotionEvent;
import android.view.View;

class SearchFocusTouchListener implements View.OnTouchListener {
	final FinderActivity activity;

	SearchFocusTouchListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		this.activity.resetSearchUi();
		this.activity.dummyEdit.requestFocus();
		return true;
	}
}
