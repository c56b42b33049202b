/*
 * Listens for the "com.alive.action.close" broadcast and checks whether a verified mobile number
 * is now stored. If one is, it shows a centred confirmation toast and runs WalletRedirect 1500 ms
 * later; otherwise it reports an expired or invalid OTP.
 */
package com.alratia.alive.offers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

class OtpReceiver extends BroadcastReceiver {

    final VerificationActivity activity;

    OtpReceiver(VerificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("com.alive.action.close")) {
            // Both an empty string and the literal text "null" mean that no verified number is
            // stored.
            if (!PreferenceStore.getInstance().getMobileNumber(activity).equals("") && !PreferenceStore.getInstance().getMobileNumber(activity).equals("null")) {
                Toast toast = Toast.makeText(activity, "Account verified", Toast.LENGTH_SHORT);

                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                final Handler handler = new Handler();
                handler.postDelayed(new WalletRedirect(this), 1500);
            } else {
                Toast.makeText(activity, "OTP Expired or Invalid", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
