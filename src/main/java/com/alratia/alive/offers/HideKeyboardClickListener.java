/*
 * On a click, resets the finder's search UI and then hides the soft keyboard. The search view's
 * window token identifies the window the keyboard is attached to.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class HideKeyboardClickListener implements View.OnClickListener {
	final FinderActivity activity;

	HideKeyboardClickListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		this.activity.resetSearchUi();
		InputMethodManager mgr2 = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		mgr2.hideSoftInputFromWindow(this.activity.searchView.getWindowToken(), 0);

	}
}
