/*
 * Opens external directions from the device's stored position in AliveApi to the detail screen's
 * current place, letting the system pick a map app or browser for the URL.
 */
package com.alratia.alive.iar.location;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alratia.alive.offers.AliveApi;

class MapDirectionsListener implements View.OnClickListener {
    final LocationDetailActivity activity;

    MapDirectionsListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Coordinates are joined with commas; a device at 12.97, 77.59 and a place at 13.05, 77.62
        // give saddr=12.97,77.59&daddr=13.05,77.62.
        String directionsUrl = "http://maps.google.com/maps?" + "saddr="
                + AliveApi.latitude + "," + AliveApi.longitude + "&daddr="
                + activity.place.getLatitude() + "," + activity.place.getLongitude();

        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(directionsUrl));
        activity.startActivity(intent);
    }
}
