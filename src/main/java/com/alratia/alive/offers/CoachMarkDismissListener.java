/*
 * Dismisses the coupon coach-mark screen by finishing its activity when the attached view is
 * clicked; nothing else changes.
 */
package com.alratia.alive.offers;

import android.view.View;

class CoachMarkDismissListener implements View.OnClickListener {
    final CouponCoachMark activity;

    CoachMarkDismissListener(CouponCoachMark activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
