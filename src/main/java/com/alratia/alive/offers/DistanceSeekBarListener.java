/*
 * Copies every seek bar position into the activity's volume field as it changes, whether the user
 * or code moved it; the touch start and stop callbacks do nothing.
 */
package com.alratia.alive.offers;

import android.widget.SeekBar;

/**
 * Keeps the chosen search radius; it is saved only when Done is pressed.
 */
class DistanceSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final LocationSettingsActivity activity;

	DistanceSeekBarListener(LocationSettingsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// The raw progress value is stored, with no scaling to a distance unit.
		activity.volume = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
