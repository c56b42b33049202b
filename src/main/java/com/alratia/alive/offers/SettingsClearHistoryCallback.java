/*
 * Clears the user's history through AliveApi.deleteUserData and reports the outcome with a toast;
 * runInBackground stores the result in the settings activity's historyCleared flag, which onFinish
 * reads, so onFinish must run after it.
 */
package com.alratia.alive.offers;

import android.widget.Toast;

class SettingsClearHistoryCallback implements Action2 {
    final SettingsActivity activity;

    SettingsClearHistoryCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart2() {
    }

    @Override
    public void runInBackground() {
        // Reset first so the flag never carries over a previous success.
        activity.historyCleared = false;
        activity.historyCleared = AliveApi.deleteUserData(activity, "HISTORY", "0", "YES");
    }

    @Override
    public void onFinish() {
        if (activity.historyCleared) {
            Toast.makeText(activity, activity.getString(R.string.all_content_in_history_has_been_successfully_cleared), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, activity.getString(R.string.all_content_in_history_not_has_been_cleared), Toast.LENGTH_SHORT).show();
        }
    }
}
