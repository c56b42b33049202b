/*
 * Lets the user choose place types for a category, runs a nearby Google Places search with them
 * and saves the hits into LocationStore. onCreate builds a FilterAdapter from either a featured
 * group's CategoryOption items or a regular category's FilterOption list. runInBackground gathers
 * the selected types from that same list and queries around the AliveApi position. onFinish either
 * stores the sorted results and closes, or shows a toast naming the failure and stays open.
 */
package com.alratia.alive.iar.location;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.AliveOneScanLiteApp;
import com.alratia.alive.offers.Action2;
import com.alratia.alive.offers.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.gmarz.googleplaces.GooglePlaces;
import org.gmarz.googleplaces.models.Place;
import org.gmarz.googleplaces.models.PlacesResult;
import org.gmarz.googleplaces.models.Result;

public class SearchFilterActivity extends Activity implements Action2 {

	TextView cancelText = null;
	TextView doneText = null;
	ListView resultList = null;

	Bundle extras = null;
	FilterAdapter adapter = null;
	PlacesResult placesResult = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.filter_layout);

		extras = getIntent().getExtras();

		cancelText = (TextView) findViewById(R.id.textCancel);
		doneText = (TextView) findViewById(R.id.textDone);

		resultList = (ListView) findViewById(R.id.locationList);

		// catType decides which list backs the adapter; runInBackground branches on the same
		// extra, so it always reads the list passed here.
		if (extras.getString("catType").equalsIgnoreCase(
				"featured")) {
			// catId must be a valid position in CategoryRegistry, since getCategory returns null
			// past the end.
			CategoryGroup catGroup = CategoryRegistry.getInstance().getCategory(
					(extras.getInt("catId")));
			ArrayList<CategoryOption> options = catGroup.getItems();
			adapter = new FilterAdapter(this, this, null, options, true);

		} else {

			Category category = CategoryStore.getInstance().getCategory(
					(extras.getInt("catId")));

			ArrayList<FilterOption> filters = category.getFilters();
			adapter = new FilterAdapter(this, this, filters, null, true);
		}

		resultList.setAdapter(adapter);

		// Register event handlers
		cancelText.setOnClickListener(new SearchFinishListener(this));
		doneText.setOnClickListener(new SearchClickListener(this));

		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Filter Location page");
			AliveApi.logApsalarEvent("Filter_Location_page");
			((AliveOneScanLiteApp) getApplication()).sendScreenName(SearchFilterActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(AliveApi.arSection, "Filter_Location_page", "Filter_Location_page");
		} catch (Exception e) {}	
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void runInBackground() {
		
		GooglePlaces googleInstance = new GooglePlaces(getResources().getString(R.string.google_app_key));
		List<String> types = new ArrayList<String>();

		if (extras.getString("catType").equalsIgnoreCase(
				"featured")) {
			// Selected options' place types are collected; if none are selected every option's
			// type is used, so options A, B, C with only B selected search [B], and with none
			// selected search [A, B, C].
			ArrayList<CategoryOption> items = adapter.items;
			int count = 0;
			for (int i = 0; i < items.size(); i++) {
				CategoryOption catOption = items.get(i);
				if (catOption.isSelected()) {
					types.add(catOption.getPlaceType());
					count++;
				}				
			}
			
			if (count == 0) {
				for (int i = 0; i < items.size(); i++) {
					CategoryOption catOption = items.get(i);
					types.add(catOption.getPlaceType());
				}
			}
			
		} else {
			ArrayList<FilterOption> options = adapter.options;
			int count = 0;
			for (int i = 0; i < options.size(); i++) {
				FilterOption filterOpt = options.get(i);
				if (filterOpt.isChecked()) {
					types.add(filterOpt.getPlaceType());
					count++;
				}				
			}
			
			// Same fallback for regular categories: no checked filter means every filter's type is
			// searched.
			if (count == 0) {
				for (int i = 0; i < options.size(); i++) {
					FilterOption filterOpt = options.get(i);
					types.add(filterOpt.getPlaceType());
				}
			}
		}
		
		try {
			
			// 50000 is passed as the search radius around the AliveApi position; on an exception
			// the stack trace is printed and placesResult keeps its previous value.
			this.placesResult = googleInstance.getPlaces(types, 50000, 
					AliveApi.latitude, AliveApi.longitude);
				
		} catch (Exception e) {
			e.printStackTrace();
		} 
		
	}

	@Override
	public void onFinish() {
		if (placesResult.getStatusCode() == Result.StatusCode.OK) {
			
			// The store is cleared only after a successful search, so failed searches leave the
			// previous places intact.
			LocationStore.getInstance().clear();

			List<Place> places = placesResult.getPlaces();
			// Places are sorted with SearchDistanceComparator before copying, so LocationStore
			// keeps that order for the screens that read it.
			Collections.sort(places, new SearchDistanceComparator(this));
			
			for (Place place : places) {
				PlaceItem item = new PlaceItem();
				item.setName(place.getName());
				item.setAddress(place.getAddress());
				item.setType(place.getType());
				item.setReference(place.getReference());
				item.setRating(place.getRating());
				// Distance is computed from the AliveApi position at finish time rather than taken
				// from the search response.
				item.setDistance(place.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
				item.setLatitude(place.getLatitude());
				item.setLongitude(place.getLongitude());
				LocationStore.getInstance().addLocation(item);
			}
			// The filter screen closes only on success; the error cases below leave it open so the
			// selection can be changed and searched again.
			finish();
		} else {
			// Each listed non-OK status gets its own message; any status not listed falls to the
			// generic no-result toast.
			if (placesResult.getStatusCode() == Result.StatusCode.ZeroResults) {
				Toast.makeText(SearchFilterActivity.this, 
						getString(R.string.sorry_no_places_found_try_to_change_the_types_of_places), Toast.LENGTH_SHORT).show();
			} else
				if (placesResult.getStatusCode() == Result.StatusCode.Unknown) {
					Toast.makeText(SearchFilterActivity.this, 
							getString(R.string.sorry_unknown_error_occured), Toast.LENGTH_SHORT).show();
			} else
				if (placesResult.getStatusCode() == Result.StatusCode.OverQueryLimit) {
					Toast.makeText(SearchFilterActivity.this, 
							getString(R.string.sorry_query_limit_to_google_places_is_reached), Toast.LENGTH_SHORT).show();
			} else
				if (placesResult.getStatusCode() == Result.StatusCode.RequestDenied) {
					Toast.makeText(SearchFilterActivity.this, 
							getString(R.string.request_is_denied), Toast.LENGTH_SHORT).show();
			} else
				if (placesResult.getStatusCode() == Result.StatusCode.InvalidRequest) {
					Toast.makeText(SearchFilterActivity.this, 
							getString(R.string.invalid_request), Toast.LENGTH_SHORT).show();
			} else {
					Toast.makeText(SearchFilterActivity.this, 
							getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
			}
		}
	}

}
