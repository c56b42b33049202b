/*
 * Submits the typed OTP for checking. Empty input, and input shorter than six characters, each
 * show a toast. Otherwise OpService is started with opcode VerifyOtp and the code, and the field
 * is cleared.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class VerifyOtpListener implements View.OnClickListener {
    final VerificationActivity activity;

    VerifyOtpListener(VerificationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (!activity.otpInput.getText().toString().equals("")) {
            if (activity.otpInput.getText().toString().length() >= 6) {
                // Unlike the generate request, this intent carries no Messenger, so no reply can
                // come back through it.
                Intent intent = new Intent(activity, OpService.class);
                intent.putExtra("OP_OPCODE", "VerifyOtp");
                intent.putExtra("otp", activity.otpInput.getText().toString());
                activity.startService(intent);
                activity.otpInput.setText("");
            } else {
                Toast.makeText(activity, "Inavlid OTP", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "Please enter otp", Toast.LENGTH_SHORT).show();
        }
    }
}
