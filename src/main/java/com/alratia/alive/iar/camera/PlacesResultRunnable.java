/*
 * Runs on the UI thread after GooglePlacesSearchTask and acts on the owner's places result
 * according to its status code. For OK it replaces the LocationStore contents with one PlaceItem
 * per place, sorted nearest first, and opens MapListActivity with the query and the scanned marker
 * id. Each other listed status shows its own toast, and any unlisted status shows a generic one.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.R;
import com.alratia.alive.iar.location.LocationStore;
import com.alratia.alive.iar.location.MapListActivity;
import com.alratia.alive.iar.location.PlaceItem;

import java.util.Collections;
import java.util.List;

import org.gmarz.googleplaces.models.Place;
import org.gmarz.googleplaces.models.Result;

class PlacesResultRunnable implements Runnable {

	final GooglePlacesSearchTask task;
	
	PlacesResultRunnable(GooglePlacesSearchTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		// The task posts this runnable only when getPlaces returned without throwing, so
		// placesResult holds that call's return value. The status is read again in each branch.
		if (task.owner.placesResult.getStatusCode() == Result.StatusCode.OK) {
			// Clearing first means the store holds only this search's places, with nothing left
			// over from an earlier scan.
			LocationStore.getInstance().clear();
			List<Place> places = task.owner.placesResult.getPlaces();
			
			// Nearest first, measured from AliveApi's coordinates, so the stored list keeps that
			// order.
			Collections.sort(places, new PlaceDistanceComparator(this));
			
			for(Place place: places) {
				PlaceItem item = new PlaceItem();
				item.setName(place.getName());
				item.setAddress(place.getAddress());
				item.setType(place.getType());
				item.setReference(place.getReference());
				item.setRating(place.getRating());
				// Distance is measured from the same AliveApi coordinates that the sort used, so
				// the stored distances never decrease along the list, for example 120, then 450,
				// then 900.
				item.setDistance(place.getDistanceTo(AliveApi.latitude, 
						AliveApi.longitude));
				item.setLatitude(place.getLatitude());
				item.setLongitude(place.getLongitude());
				
				LocationStore.getInstance().addLocation(item);
            }
			
			Intent intent = new Intent(task.owner.hostActivity, MapListActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing MapListActivity in the task and removes
			// the activities above it, instead of stacking a new copy.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("catId", 0);
			intent.putExtra("catType", "general");
			intent.putExtra("type", "scan");
			intent.putExtra("text", task.query);
			intent.putExtra("markerid", AliveApi.scannedMarkerId);
			task.owner.startActivity(intent);
		} else if(task.owner.placesResult.getStatusCode() == Result.StatusCode.ZeroResults ) {
			Toast.makeText(task.owner.hostActivity, task.owner.getString(R.string.sorry_no_places_found_try_to_change_the_types_of_places), Toast.LENGTH_SHORT).show();
		} else if(task.owner.placesResult.getStatusCode() == Result.StatusCode.Unknown) {
			Toast.makeText(task.owner.hostActivity, task.owner.getString(R.string.sorry_unknown_error_occured), Toast.LENGTH_SHORT).show();
		} else if(task.owner.placesResult.getStatusCode() == Result.StatusCode.OverQueryLimit) {
			Toast.makeText(task.owner.hostActivity, task.owner.getString(R.string.sorry_query_limit_to_google_places_is_reached), Toast.LENGTH_SHORT).show();
		} else if(task.owner.placesResult.getStatusCode() == Result.StatusCode.RequestDenied) {
			Toast.makeText(task.owner.hostActivity, task.owner.getString(R.string.request_is_denied), Toast.LENGTH_SHORT).show();
		} else if(task.owner.placesResult.getStatusCode() == Result.StatusCode.InvalidRequest) {
			Toast.makeText(task.owner.hostActivity, task.owner.getString(R.string.invalid_request), Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(task.owner.hostActivity, task.owner.getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
		}
	}

}
