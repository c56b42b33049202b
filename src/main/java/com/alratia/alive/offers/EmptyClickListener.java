/*
 * A click listener whose onClick does nothing; the activity it stores is never read.
 */
package com.alratia.alive.offers;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final VerificationActivity activity;

    EmptyClickListener(VerificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
    }
}
