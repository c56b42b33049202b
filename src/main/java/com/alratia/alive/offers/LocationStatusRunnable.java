/*
 * Acts on the activity's mode field. Mode 0 starts OpService with the "updatemis" opcode, the
 * target id "0", resultTag as the service id and an empty dealer id, then starts an upload of
 * sourceTag. Mode 1 shows a long toast about location access, and any other mode shows one asking
 * to turn location services on.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

class LocationStatusRunnable implements Runnable {
    final CategoryActivity activity;

    LocationStatusRunnable(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public void run() {
        if (this.activity.mode == 0) {
            Intent intent = new Intent(this.activity, OpService.class);
            intent.putExtra("OP_OPCODE", "updatemis");
            intent.putExtra("targetId", "0");
            intent.putExtra("serviceId", this.activity.resultTag);
            intent.putExtra("dealerId", "");
            this.activity.startService(intent);
            // The upload starts right after the service request is sent and does not wait for it
            // to finish.
            this.activity.startUpload(this.activity.sourceTag);
        } else if (this.activity.mode == 1) {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(this.activity.getApplicationContext(), this.activity.getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location), Toast.LENGTH_LONG).show();
        }
    }
}
