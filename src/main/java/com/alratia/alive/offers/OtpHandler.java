/*
 * Reacts to status messages for the OTP flow on the activity. A what of 0 reports failure: a
 * toast, a return to the start layout, and cancelling the countdown if one exists. A what of 1
 * shows the in-progress layout, and any other value is ignored.
 */
package com.alratia.alive.offers;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

class OtpHandler extends Handler {
    final VerificationActivity activity;

    OtpHandler(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {

        if (message.what == 0) {
            Toast.makeText(activity, "!oops something went wrong", Toast.LENGTH_LONG).show();
            activity.beforeProgressLayout.setVisibility(View.VISIBLE);
            activity.inProgressLayout.setVisibility(View.GONE);
            activity.otpProgressLayout.setVisibility(View.GONE);
            // Guarded because countDownTimer may not have been created yet.
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
            }

        } else if (message.what == 1) {
            activity.beforeProgressLayout.setVisibility(View.GONE);
            activity.inProgressLayout.setVisibility(View.VISIBLE);
            activity.otpProgressLayout.setVisibility(View.GONE);
        }
    }
}
