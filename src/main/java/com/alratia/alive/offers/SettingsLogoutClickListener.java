/*
 * Logout button handler that asks for confirmation through the settings activity's message dialog,
 * with yes and no labels from resources; this class itself performs no logout.
 */
package com.alratia.alive.offers;

import android.view.View;

class SettingsLogoutClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsLogoutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showMessageDialog("", false, 3, activity.getString(R.string.are_you_sure_you_want_to_logout), activity.getString(R.string.yes), activity.getString(R.string.no));
    }
}
