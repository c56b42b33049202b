/*
 * Keeps the settings activity's historyDays in step with the seek bar and confirms the stored
 * value to the user with a toast built from the given prefix and suffix.
 */
package com.alratia.alive.offers;

import android.widget.SeekBar;
import android.widget.Toast;

/**
 * The history days are saved only when the drag ends, not on every change.
 */
class SettingsSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SettingsActivity activity;
    final String prefix;
    final String suffix;

    SettingsSeekBarListener(SettingsActivity activity, String prefix, String suffix) {
        this.activity = activity;
        this.prefix = prefix;
        this.suffix = suffix;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // fromUser is ignored, so programmatic setProgress calls also change historyDays, though
        // they are not persisted until a drag ends.
        activity.historyDays = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PreferenceStore.getInstance().setHistoryDays(activity, activity.historyDays);
        // With prefix "Keep " and suffix " days", a value of 7 reads "Keep 7 days".
        Toast.makeText(activity, prefix + activity.historyDays + suffix, Toast.LENGTH_SHORT).show();
        if (activity.historyDays == 0) {
        }
    }
}
