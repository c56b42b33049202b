/*
 * Holds the coach-mark activity so its click can start the next screen and then finish that
 * activity.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

// Closes the coach mark and returns to the finder screen
class CoachMarkClickListener implements View.OnClickListener {

    final OfferCoachMark activity;

    CoachMarkClickListener(OfferCoachMark activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent mainIntent = new Intent(activity, FinderActivity.class);
        // CLEAR_TOP brings back an existing FinderActivity in the task and closes the activities
        // above it, instead of stacking a new copy.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(mainIntent);
        activity.finish();
    }
}
