/*
 * On tap, starts the dialer with "tel:" plus the place's phone number from activity.details,
 * leaving the user to place the call.
 */
package com.alratia.alive.iar.location;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class PhoneCallListener implements View.OnClickListener {
    final LocationDetailActivity activity;

    PhoneCallListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String phoneUrl = "tel:" + activity.details.getPhoneNumber().toLowerCase();
        // If the intent cannot be started, for example with no dialer installed, the exception is
        // swallowed and nothing visible happens.
        try {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse(phoneUrl.toLowerCase()));
            activity.startActivity(intent);
        } catch (Exception e) {
        }
    }
}
