package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;

/**
 * Holds no state; the chosen label is written to a static field and kept after the spinner goes
 * away.
 */
final class CategorySpinnerListener implements AdapterView.OnItemSelectedListener {

	/**
	 * Method that gets called when a spinner item is selected.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
		// The item's toString() becomes the title text, replacing any earlier choice.
		AppRater.titleText = parent.getItemAtPosition(pos).toString();
	}
	
	/**
	 * Method that gets called when no spinner item is selected.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
		
	}
}
