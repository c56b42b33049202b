/*
 * Sets the activity's unit to Kms or Miles from the checked radio button and rewrites the three
 * scale labels. Each branch sets the 1 label with singular wording, while the 50 and 100 labels
 * are built from unit.
 */
package com.alratia.alive.offers;

import android.widget.RadioGroup;

/**
 * Picks the distance unit of the location settings and relabels the seek bar's scale with it.
 */
class UnitCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
	final LocationSettingsActivity activity;

	UnitCheckedChangeListener(LocationSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (checkedId == R.id.radioKms) {
			activity.unit = "Kms";
			activity.unit0Text.setText("1 Km");
		} else if (checkedId == R.id.radioMiles) {
			activity.unit = "Miles";
			activity.unit0Text.setText("1 Mile");
		}

		// An id that matches neither button leaves unit unchanged, so these two labels are
		// rewritten with the previous unit.
		activity.unit50Text.setText("50 " + activity.unit);
		activity.unit100Text.setText("100 " + activity.unit);
	}
}
