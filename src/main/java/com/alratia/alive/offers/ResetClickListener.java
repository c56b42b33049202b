/*
 * Cancels a pending OTP attempt. It clears the OTP field, returns to the start layout and stops
 * the countdown. It then stores the current time as the request time and sets the OTP-active and
 * resend flags to false, the same flags the timer clears when it finishes.
 */
package com.alratia.alive.offers;

import android.view.View;

class ResetClickListener implements View.OnClickListener {
    final VerificationActivity activity;

    ResetClickListener(VerificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.otpInput.setText("");

        activity.beforeProgressLayout.setVisibility(View.VISIBLE);
        activity.inProgressLayout.setVisibility(View.GONE);
        activity.otpProgressLayout.setVisibility(View.GONE);

        if (activity.countDownTimer != null) {
            activity.countDownTimer.cancel();
        }
        PreferenceStore.getInstance().saveOtpRequestTime(activity, String.valueOf(System.currentTimeMillis()));
        PreferenceStore.getInstance().setOtpActive(activity, false);
        PreferenceStore.getInstance().setResendAllowed(activity, false);
    }
}
