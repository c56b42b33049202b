/*
 * On tap, hands a Google Maps directions URL to any app that can view it, routing from the device
 * position held in AliveApi to the activity's current place.
 */
package com.alratia.alive.iar.location;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alratia.alive.offers.AliveApi;

class DirectionsButtonListener implements View.OnClickListener {
    final LocationDetailActivity activity;

    DirectionsButtonListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Example: a device at 51.5, -0.1 and a place at 51.6, -0.2 produce the query
        // saddr=51.5,-0.1&daddr=51.6,-0.2.
        String directionsUrl = "http://maps.google.com/maps?" + "saddr="
                + AliveApi.latitude + "," + AliveApi.longitude + "&daddr="
                + activity.place.getLatitude() + "," + activity.place.getLongitude();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionsUrl));
        activity.startActivity(intent);
    }
}
