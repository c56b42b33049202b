/*
 * On click, asks SignUpActivity to show the managed dialog registered under id 999, through
 * Activity.showDialog.
 */
package com.alratia.alive.offers;

import android.view.View;

class DateDialogOpenListener implements View.OnClickListener {
    final SignUpActivity activity;

    DateDialogOpenListener(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showDialog(999);
    }
}
