/*
 * A click listener with an empty onClick; the activity it stores is never read.
 */
package com.alratia.alive.offers;

import android.view.View;

class IgnoreClickListener implements View.OnClickListener {
    final VerificationActivity activity;

    IgnoreClickListener(VerificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
