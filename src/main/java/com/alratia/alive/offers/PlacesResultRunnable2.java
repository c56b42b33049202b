/*
 * Runs on the UI thread after PlacesSearchTask2 has searched, and acts on the places result stored
 * on its HistoryActivity. On an OK status it replaces the shared LocationStore's contents with the
 * returned places, sorted nearest first, and opens MapListActivity with the search text. Every
 * other status shows a toast for that status. The result is shared state written by the task's
 * background search, so this must run only after that search has assigned it.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.iar.location.LocationStore;
import com.alratia.alive.iar.location.MapListActivity;
import com.alratia.alive.iar.location.PlaceItem;

import java.util.List;

import org.gmarz.googleplaces.models.Place;
import org.gmarz.googleplaces.models.Result;

class PlacesResultRunnable2 implements Runnable {

	final PlacesSearchTask2 task;
	
	PlacesResultRunnable2(PlacesSearchTask2 t) {
		task = t;
	}

	@Override
	public void run() {
		if (task.activity.placesResult.getStatusCode() == Result.StatusCode.OK) {									
			// Clearing first means the store holds only this search's places, in sorted order.
			LocationStore.getInstance().clear();
			List<Place> places = task.activity.placesResult.getPlaces();
			// The list returned by getPlaces is sorted in place before its items are copied.
			java.util.Collections.sort(places,new PlaceDistanceComparator2(this));
			for (Place p : places) {								
				PlaceItem item = new PlaceItem();
				item.setName(p.getName());
				item.setAddress(p.getAddress());
				item.setType(p.getType());
				item.setReference(p.getReference());
				item.setRating(p.getRating());
				// Distance is recomputed from the current global position, which matches the value
				// the comparator sorted on.
				item.setDistance(p.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
				item.setLatitude(p.getLatitude());
				item.setLongitude(p.getLongitude());
				LocationStore.getInstance().addLocation(item);							
			}									
			Intent resultIntent = new Intent(task.activity, MapListActivity.class);
			// CLEAR_TOP with SINGLE_TOP reuses an existing MapListActivity in the task instead of
			// stacking a second one, and delivers these extras to it.
			resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			resultIntent.putExtra("catId",0);
			resultIntent.putExtra("catType","general");
			resultIntent.putExtra("type","scan");
			resultIntent.putExtra("text",task.query);
			// Unlike SmsPlacesTask, which sends "0", this passes AliveApi.scannedMarkerId as the marker
			// id.
			resultIntent.putExtra("markerid",AliveApi.scannedMarkerId);
			task.activity.startActivity(resultIntent);
		} else if (task.activity.placesResult.getStatusCode() == Result.StatusCode.ZeroResults) {
			Toast.makeText(
					task.activity,
					"Sorry no places found. Try to change the types of places.",
						Toast.LENGTH_SHORT).show();
		} else if (task.activity.placesResult.getStatusCode() == Result.StatusCode.Unknown) {
			Toast.makeText(task.activity,
					"Sorry unknown error occured.",
						Toast.LENGTH_SHORT).show();
		} else if (task.activity.placesResult.getStatusCode() == Result.StatusCode.OverQueryLimit) {
			Toast.makeText(
					task.activity,
							"Sorry query limit to google places is reached",
						Toast.LENGTH_SHORT).show();
		} else if (task.activity.placesResult.getStatusCode() == Result.StatusCode.RequestDenied) {
			Toast.makeText(
					task.activity,
							"Request is denied",
							Toast.LENGTH_SHORT).show();
		} else if (task.activity.placesResult.getStatusCode() == Result.StatusCode.InvalidRequest) {
			Toast.makeText(task.activity,
							"Invalid Request",
						Toast.LENGTH_SHORT).show();
		} else {
			// Any status code not matched above ends here.
			Toast.makeText(
					task.activity,
							"No result found.",
						Toast.LENGTH_SHORT).show();
		}	
	
	}

}
