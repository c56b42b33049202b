/*
 * Runs after OtpReceiver confirms a verified number. It opens WalletActivity and then finishes the
 * receiver's activity.
 */
package com.alratia.alive.offers;

import android.content.Intent;

class WalletRedirect implements Runnable {
    final OtpReceiver receiver;

    WalletRedirect(OtpReceiver receiver) {
        this.receiver = receiver;
    }

    public void run() {
        Intent intent = new Intent(receiver.activity, WalletActivity.class);
        receiver.activity.startActivity(intent);
        receiver.activity.finish();
    }
}
