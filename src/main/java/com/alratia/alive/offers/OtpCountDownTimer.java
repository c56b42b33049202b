/*
 * Drives the OTP wait screen on the activity. Each tick works out how much of the resend window is
 * left and shows it as four digits. Once that window has passed, it switches to the OTP progress
 * layout. When the whole wait ends, it restores the start layout and clears the OTP-active and
 * resend flags in PreferenceStore.
 */
package com.alratia.alive.offers;

import android.os.CountDownTimer;
import android.text.Html;
import android.util.Log;
import android.view.View;

import java.util.concurrent.TimeUnit;

public class OtpCountDownTimer extends CountDownTimer {

    final VerificationActivity activity;

    public OtpCountDownTimer(VerificationActivity activity, long startTime, long interval) {
        super(startTime, interval);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.beforeProgressLayout.setVisibility(View.VISIBLE);
        activity.inProgressLayout.setVisibility(View.GONE);
        activity.otpProgressLayout.setVisibility(View.GONE);

        PreferenceStore.getInstance().setOtpActive(activity, false);
        PreferenceStore.getInstance().setResendAllowed(activity, false);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        Log.e("test", " timer running");

        // True once the elapsed time (maxWaitMillis minus millisUntilFinished) is greater than
        // resendWindowMillis.
        if (millisUntilFinished < (activity.maxWaitMillis - activity.resendWindowMillis)) {
            activity.beforeProgressLayout.setVisibility(View.GONE);
            activity.inProgressLayout.setVisibility(View.GONE);
            activity.otpProgressLayout.setVisibility(View.VISIBLE);
        }

        // The digits update only while the resend window is still open. For example, with a 120000
        // ms wait, a 60000 ms window and 95000 ms left, elapsed is 25000 ms, so 35000 ms remain,
        // formatted as "0035".
        if (activity.resendWindowMillis - (activity.maxWaitMillis - millisUntilFinished) > 0) {
            Long remainingTime = activity.resendWindowMillis - (activity.maxWaitMillis - millisUntilFinished);
            String remainingString = String.format("%02d%02d", TimeUnit.MILLISECONDS.toMinutes(remainingTime), TimeUnit.MILLISECONDS.toSeconds(remainingTime) -
                    TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(remainingTime)));
            activity.minuteOne.setText(String.valueOf(remainingString.charAt(0)));
            activity.minuteTwo.setText(String.valueOf(remainingString.charAt(1)));
            activity.secondOne.setText(String.valueOf(remainingString.charAt(2)));
            activity.secondTwo.setText(String.valueOf(remainingString.charAt(3)));

            // An empty pending number gives the generic message; otherwise the number is put into
            // the message as HTML.
            if (PreferenceStore.getInstance().getPendingMobile(activity).equals("")) {
                activity.verificationText.setText("Could not verify your mobile number!");
            } else {
                activity.verificationText.setText(Html.fromHtml("Could not verify your mobile number - <b>" + PreferenceStore.getInstance().getPendingMobile(activity) + "<b>"));
            }
        }
    }
}
