/*
 * Acts, on the UI thread, on a completed FetchPlacesTask according to the status code of the
 * places result held in the task's adapter. On OK it rebuilds LocationStore from the places,
 * nearest first, opens MapListActivity for the selected category and starts OpService with an
 * update request carrying that category's id. Each other known status gets its own toast, and any
 * remaining status gets a generic one.
 */
package com.alratia.alive.iar.location;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.R;

import java.util.Collections;
import java.util.List;

import org.gmarz.googleplaces.models.Place;
import org.gmarz.googleplaces.models.Result;

class PlacesResultHandler implements Runnable {

    final FetchPlacesTask task;

    PlacesResultHandler(FetchPlacesTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.adapter.placesResult.getStatusCode() == Result.StatusCode.OK) {
            // The store is cleared so the new list replaces earlier results instead of being added
            // to them.
            LocationStore.getInstance().clear();
            List<Place> locations = this.task.adapter.placesResult.getPlaces();

            // Sorting happens before copying, so LocationStore indices follow distance order and
            // row 0 of LocationListAdapter is the nearest place.
            Collections.sort(locations, new DistanceComparator(this));
            for (Place place : locations) {
                PlaceItem current = new PlaceItem();
                current.setName(place.getName());
                current.setAddress(place.getAddress());
                current.setType(place.getType());
                current.setReference(place.getReference());
                current.setRating(place.getRating());
                // Uses the same getDistanceTo call and coordinates as the sort, so the stored
                // distances come out in the same ascending order as the list.
                current.setDistance(place.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
                current.setLatitude(place.getLatitude());
                current.setLongitude(place.getLongitude());
                LocationStore.getInstance().addLocation(current);
            }
            Intent catIntent = new Intent(this.task.adapter.activity, MapListActivity.class);
            // CLEAR_TOP with SINGLE_TOP reuses an existing MapListActivity in the task and removes
            // the activities above it, instead of stacking another copy.
            catIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            catIntent.putExtra("catId", this.task.adapter.selectedIndex);
            catIntent.putExtra("catType", "general");
            catIntent.putExtra("type", "");
            catIntent.putExtra("text", "");
            catIntent.putExtra("markerid", "0");
            this.task.adapter.activity.startActivity(catIntent);

            // Looked up again by selectedIndex, so the service gets the id of the same category
            // the places were searched for.
            Category category = CategoryStore.getInstance().getCategory(this.task.adapter.selectedIndex);
            Intent stickerIntent = new Intent(this.task.adapter.activity, OpService.class);
            stickerIntent.putExtra("OP_OPCODE", "updatemis");
            stickerIntent.putExtra("targetId", "0");
            stickerIntent.putExtra("serviceId", category.getId());
            stickerIntent.putExtra("dealerId", "");
            this.task.adapter.activity.startService(stickerIntent);
        } else if (this.task.adapter.placesResult.getStatusCode() == Result.StatusCode.ZeroResults) {
            Toast.makeText(this.task.adapter.activity, this.task.adapter.activity.getString(R.string.sorry_no_places_found_try_to_change_the_types_of_places), Toast.LENGTH_SHORT).show();
        } else if (this.task.adapter.placesResult.getStatusCode() == Result.StatusCode.Unknown) {
            Toast.makeText(this.task.adapter.activity, this.task.adapter.activity.getString(R.string.sorry_unknown_error_occured), Toast.LENGTH_SHORT).show();
        } else if (this.task.adapter.placesResult.getStatusCode() == Result.StatusCode.OverQueryLimit) {
            Toast.makeText(this.task.adapter.activity, this.task.adapter.activity.getString(R.string.sorry_query_limit_to_google_places_is_reached), Toast.LENGTH_SHORT).show();
        } else if (this.task.adapter.placesResult.getStatusCode() == Result.StatusCode.RequestDenied) {
            Toast.makeText(this.task.adapter.activity, this.task.adapter.activity.getString(R.string.request_is_denied), Toast.LENGTH_SHORT).show();
        } else if (this.task.adapter.placesResult.getStatusCode() == Result.StatusCode.InvalidRequest) {
            Toast.makeText(this.task.adapter.activity, this.task.adapter.activity.getString(R.string.invalid_request), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this.task.adapter.activity, this.task.adapter.activity.getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
        }
    }
}
