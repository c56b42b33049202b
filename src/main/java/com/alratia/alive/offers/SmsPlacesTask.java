/*
 * Runs a places search for a query that came through IncomingSms and shows the outcome without an
 * activity of its own. The background step stores the search result on the IncomingSms object. The
 * post step runs on the UI thread and either refills the shared LocationStore with the places
 * sorted nearest first and opens MapListActivity in a new task, or shows a toast for the status.
 * Unlike PlacesSearchTask2, there is no progress dialog and no failure flag, so a search that
 * throws leaves the result IncomingSms already held.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alratia.alive.iar.location.MapListActivity;
import com.alratia.alive.iar.location.PlaceItem;

import java.util.List;

import org.gmarz.googleplaces.GooglePlaces;
import org.gmarz.googleplaces.models.Place;
import org.gmarz.googleplaces.models.Result;

public class SmsPlacesTask extends AsyncTask<Void, Void, Void> {

	final IncomingSms sms;
	private String query = "";

	public SmsPlacesTask(IncomingSms ic, String query) {
		sms = ic;
		this.query = query;
	}

	@Override
	protected void onPreExecute() {
		
	}

	@Override
	protected Void doInBackground(Void... arg0) {
		return searchPlaces(arg0);
	}

	@Override
	protected void onPostExecute(Void result) {
		showResults(result);
	}

	protected Void searchPlaces(Void... arg0) {
		// The API key is read through the resources of the stored context.
		GooglePlaces googlePlacesObject = new GooglePlaces(sms.context
				.getResources().getString(R.string.google_app_key));
		try {
			// An exception here is only printed, and the field keeps its earlier value, which
			// showResults then uses; if it was never set, the null access there is caught.
			sms.placesResult = googlePlacesObject.getPlaces(query,
					AliveApi.latitude, AliveApi.longitude);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	protected void showResults(Void result) {
		// The whole routing step is wrapped, so a null result or any failure in a toast or in the
		// launch is printed rather than thrown.
		try {
			if (sms.placesResult.getStatusCode() == Result.StatusCode.OK) {
				com.alratia.alive.iar.location.LocationStore.getInstance().clear();
				List<Place> places = sms.placesResult.getPlaces();
				// The list from getPlaces is sorted in place, nearest first, before it is copied
				// into the store.
				java.util.Collections.sort(places, new SmsPlaceDistanceComparator(this));
				for (Place p : places) {

					PlaceItem placesData = new PlaceItem();
					placesData.setName(p.getName());
					placesData.setAddress(p.getAddress());
					placesData.setType(p.getType());
					placesData.setReference(p.getReference());
					placesData.setRating(p.getRating());
					placesData.setDistance(p.getDistanceTo(AliveApi.latitude,
							AliveApi.longitude));
					placesData.setLatitude(p.getLatitude());
					placesData.setLongitude(p.getLongitude());
					com.alratia.alive.iar.location.LocationStore.getInstance().addLocation(placesData);

				}

				Intent resultIntent = new Intent(sms.context,
						MapListActivity.class);
				// NEW_TASK makes the launch valid even when the stored context is not an activity.
				resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				resultIntent.putExtra("catId", 0);
				resultIntent.putExtra("catType", "general");
				resultIntent.putExtra("type", "scan");
				resultIntent.putExtra("text", query);
				// Sends the marker id as the string "0"; the scan path sends AliveApi.scannedMarkerId.
				resultIntent.putExtra("markerid", "0");
				sms.context.startActivity(resultIntent);

			} else if (sms.placesResult.getStatusCode() == Result.StatusCode.ZeroResults) {
				// Each non-OK status shows a string resource, unlike the fixed English texts in
				// PlacesResultRunnable2.
				Toast.makeText(
						sms.context,
						sms.context
								.getString(R.string.sorry_no_places_found_try_to_change_the_types_of_places),
						Toast.LENGTH_SHORT).show();
			} else if (sms.placesResult.getStatusCode() == Result.StatusCode.Unknown) {
				Toast.makeText(sms.context,
						sms.context
								.getString(R.string.sorry_unknown_error_occured),
						Toast.LENGTH_SHORT).show();
			} else if (sms.placesResult.getStatusCode() == Result.StatusCode.OverQueryLimit) {
				Toast.makeText(
						sms.context,
						sms.context
								.getString(R.string.sorry_query_limit_to_google_places_is_reached),
						Toast.LENGTH_SHORT).show();
			} else if (sms.placesResult.getStatusCode() == Result.StatusCode.RequestDenied) {
				Toast.makeText(sms.context,
						sms.context.getString(R.string.request_is_denied),
						Toast.LENGTH_SHORT).show();
			} else if (sms.placesResult.getStatusCode() == Result.StatusCode.InvalidRequest) {
				Toast.makeText(sms.context,
						sms.context.getString(R.string.invalid_request),
						Toast.LENGTH_SHORT).show();
			} else {
				// Any status not matched above shows the no-result message.
				Toast.makeText(sms.context,
						sms.context.getString(R.string.no_result_found),
						Toast.LENGTH_SHORT).show();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
