/*
 * Starts an OTP request when the entered mobile number has exactly 10 characters. It records the
 * request time, starts a countdown on the activity, switches to the in-progress layout and stores
 * the number. It then asks OpService to generate the OTP, passing a Messenger so the service can
 * report back through the activity's timerHandler.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.os.Messenger;
import android.view.View;
import android.widget.Toast;

class GenerateOtpListener implements View.OnClickListener {
    final VerificationActivity activity;

    GenerateOtpListener(VerificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // Only the length is checked, so any 10 characters pass; any other length just shows a
        // toast.
        if (activity.mobileNumberInput.getText().toString().length() == 10) {

            PreferenceStore.getInstance().saveOtpRequestTime(activity, String.valueOf(System.currentTimeMillis()));
            // The countdown runs for maxWaitMillis, with one tick every 1000 ms.
            activity.countDownTimer = new OtpCountDownTimer(activity, activity.maxWaitMillis, 1000);
            activity.countDownTimer.start();

            activity.beforeProgressLayout.setVisibility(View.GONE);
            activity.inProgressLayout.setVisibility(View.VISIBLE);
            // The number is kept as pending; it becomes the verified number only once its OTP is
            // verified.
            PreferenceStore.getInstance().saveMobileNumber(activity, activity.mobileNumberInput.getText().toString());

            Intent intent = new Intent(activity, OpService.class);
            intent.putExtra("OP_OPCODE", "GenerateOtp");
            Messenger messenger = new Messenger(activity.timerHandler);
            intent.putExtra("messenger", messenger);
            intent.putExtra("mobilenumber", activity.mobileNumberInput.getText().toString());
            activity.startService(intent);

        } else {
            Toast.makeText(activity, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();
        }
    }
}
