/*
 * Turns the activity's placesResult into entries for the map list screen. On OK it refills
 * LocationStore with one PlaceItem per place, ordered nearest first, opens MapListActivity with
 * the pending query and the scanned marker id, and finishes. Every other status code only shows a
 * short toast and leaves the activity and LocationStore untouched.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.iar.location.LocationStore;
import com.alratia.alive.iar.location.MapListActivity;
import com.alratia.alive.iar.location.PlaceItem;

import java.util.Collections;
import java.util.List;

import org.gmarz.googleplaces.models.Place;
import org.gmarz.googleplaces.models.Result;

class PlacesResultRunnable implements Runnable {
    final CategoryActivity activity;

    PlacesResultRunnable(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public void run() {
        if (this.activity.placesResult.getStatusCode() == Result.StatusCode.OK) {
            // The store is emptied first so it holds only this result's places, in the sorted
            // order.
            LocationStore.getInstance().clear();
            List<Place> places = this.activity.placesResult.getPlaces();
            // Collections.sort reorders the list that getPlaces returned, in place. The comparator
            // reads AliveApi.latitude and longitude on every comparison, so the order matches the
            // distances stored in the loop below.
            Collections.sort(places, new PlaceDistanceComparator(this));
            for (Place place : places) {
                PlaceItem placeItem = new PlaceItem();
                placeItem.setName(place.getName());
                placeItem.setAddress(place.getAddress());
                placeItem.setType(place.getType());
                placeItem.setReference(place.getReference());
                placeItem.setRating(place.getRating());
                // Distance is measured from AliveApi's stored coordinates, the same point the
                // comparator uses.
                placeItem.setDistance(place.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
                // The place's own coordinates are copied so the map screen can plot it without the
                // original Place object.
                placeItem.setLatitude(place.getLatitude());
                placeItem.setLongitude(place.getLongitude());
                LocationStore.getInstance().addLocation(placeItem);
            }
            Intent intent = new Intent(this.activity, MapListActivity.class);
            // CLEAR_TOP together with SINGLE_TOP brings back a MapListActivity already on the back
            // stack and removes the activities above it, instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.putExtra("catId", 0);
            intent.putExtra("catType", "general");
            intent.putExtra("type", "scan");
            // pendingTag holds the query that PlacesSearchTask stored, so the list screen shows
            // the text that was searched.
            intent.putExtra("text", this.activity.pendingTag);
            intent.putExtra("markerid", AliveApi.scannedMarkerId);
            this.activity.startActivity(intent);
            // Finishing removes this screen, so going back from the map list skips it.
            this.activity.finish();
        } else if (this.activity.placesResult.getStatusCode() == Result.StatusCode.ZeroResults) {
            Toast.makeText(this.activity, "Sorry no places found. Try to change the types of places.", Toast.LENGTH_SHORT).show();
        } else if (this.activity.placesResult.getStatusCode() == Result.StatusCode.Unknown) {
            Toast.makeText(this.activity, "Sorry unknown error occured.", Toast.LENGTH_SHORT).show();
        } else if (this.activity.placesResult.getStatusCode() == Result.StatusCode.OverQueryLimit) {
            Toast.makeText(this.activity, "Sorry query limit to google places is reached", Toast.LENGTH_SHORT).show();
        } else if (this.activity.placesResult.getStatusCode() == Result.StatusCode.RequestDenied) {
            Toast.makeText(this.activity, "Request is denied", Toast.LENGTH_SHORT).show();
        } else if (this.activity.placesResult.getStatusCode() == Result.StatusCode.InvalidRequest) {
            Toast.makeText(this.activity, "Invalid Request", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.activity, "No result found.", Toast.LENGTH_SHORT).show();
        }
    }
}
