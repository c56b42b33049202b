/*
 * Searches Google Places for free text near the position held in AliveApi and lists the results.
 * runInBackground and onFinish share placesResult, so onFinish must follow a run of
 * runInBackground. onFinish then either refills LocationStore from the result, updating the count
 * text and the list, or shows a toast matching the status code. Touch, key, clear and back
 * handling is delegated to listener classes that are given this activity.
 */
package com.alratia.alive.iar.location;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.alratia.alive.offers.AliveOneScanLiteApp;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.Action2;
import com.alratia.alive.offers.DialogCallback;
import com.alratia.alive.offers.R;

import java.util.Collections;
import java.util.List;

import org.gmarz.googleplaces.GooglePlaces;
import org.gmarz.googleplaces.models.DetailsResult;
import org.gmarz.googleplaces.models.Place;
import org.gmarz.googleplaces.models.PlacesResult;
import org.gmarz.googleplaces.models.Result.StatusCode;

public class FreeLocationSearchActivity extends Activity implements DialogCallback,Action2{
	EditText searchBox;
	ImageView backButton,closeButton;
	
	TextView resultsText;
	String resultsHtml = "";
	ListView resultsList;

	PlacesResult placesResult;
	DetailsResult detailsResult;

	/**
	 * Search text sent by runInBackground; nothing in this class assigns it after initialisation.
	 */
	String query = "";
	int selectedIndex=0;
	
	LocationListAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.location_search_free_layout);

		searchBox = (EditText) findViewById(R.id.txtSearch);
		backButton=(ImageView)findViewById(R.id.backBtn);
		closeButton=(ImageView)findViewById(R.id.closeBtn);
		resultsText=(TextView)findViewById(R.id.resultText);
		resultsHtml="Total <b><font color=\"#000000\">(0)</font></b> result found";
		resultsText.setText(Html.fromHtml(resultsHtml));
		resultsList=(ListView)findViewById(R.id.searchList);
		

			// Created once and attached to the list only after the first successful search.
			adapter=new LocationListAdapter(this);
		
		try{
			  FlurryAgent.onPageView();
			  FlurryAgent.logEvent("Location Search page");
			  AliveApi.logApsalarEvent("Location_Search_page");
			  ((AliveOneScanLiteApp)getApplication()).sendScreenName(FreeLocationSearchActivity.class.getSimpleName());
			  ((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.arSection, "Location_Search_page", "Location_Search_page");
}catch (Exception e) { 
}

		 // The box starts unfocusable and touches go to FreeSearchTouchListener; onFinish restores
		 // the unfocusable state after showing results.
		 searchBox.setFocusable(false);
		 searchBox.setOnTouchListener(new FreeSearchTouchListener(this));
		 searchBox.setOnKeyListener(new FreeSearchKeyListener(this));
		closeButton.setOnClickListener(new FreeSearchClearListener(this));
		backButton.setOnClickListener(new FreeSearchFinishListener(this));
	}

	
	
	@Override
	public void onConfirm() {
		
		return;
	}
	
	@Override
	public void onCancel() {
		
		return;
	}
	
	@Override
	public void onStart2() {
		
		return;
	}
	
	@Override
	public void runInBackground() {
		// Builds a client with the key from string resources on every search.
		GooglePlaces client = new GooglePlaces(getResources().getString(R.string.google_app_key));
		
		try {
			// Any failure is caught and leaves placesResult null, which onFinish reports as no
			// result found.
			placesResult = client.getPlaces(query, AliveApi.latitude,AliveApi.longitude);
		} catch (Exception e) {
			placesResult = null;
			e.printStackTrace();
		}
	}
	
	@Override
	public void onFinish() {
	
		// A search that failed in the background leaves placesResult null; that case
		// shows the generic message.
		if (placesResult == null) {
			Toast.makeText(FreeLocationSearchActivity.this, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
			return;
		}
		if (placesResult.getStatusCode() == StatusCode.OK) {
		PlaceItem item;
		// The store is cleared first so it holds only this search's places, in sorted order.
		LocationStore.getInstance().clear();
		List<Place> searchPlaces=placesResult.getPlaces();
		// Sorts the library's list in place with FreeSearchDistanceComparator before copying, so
		// store indexes follow that order.
		Collections.sort(searchPlaces, new FreeSearchDistanceComparator(this));
			for (Place p : searchPlaces) {
				item=new PlaceItem();			
				item.setName(p.getName());
				item.setAddress(p.getAddress());
				item.setType(p.getType());
				item.setReference(p.getReference());
				item.setRating(p.getRating());
				// Distance is measured from the same AliveApi coordinates used for the query.
				item.setDistance(p.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
				item.setLatitude(p.getLatitude());
				item.setLongitude(p.getLongitude());
				LocationStore.getInstance().addLocation(item);
			}
			
			// For 12 places this reads "Total (12) results found", with the count bold and black.
			resultsHtml="Total <b><font color=\"#000000\">("+searchPlaces.size()+")</font></b> results found";
			resultsText.setText(Html.fromHtml(resultsHtml));
			// The adapter is attached on the first successful search; later searches only notify
			// it that the data changed.
			if (resultsList.getAdapter() == null) { 
				resultsList.setAdapter(adapter);
				
				
			 }  
			else {
				adapter.notifyDataSetChanged();
			} 
			closeButton.setVisibility(View.GONE);
			searchBox.setFocusable(false);
			// Hides the soft keyboard once results are shown.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

			 // Set again after each successful search, so the new listener replaces the previous
			 // one.
			 resultsList.setOnItemClickListener(new FreeSearchItemClickListener(this));
		}else if (placesResult.getStatusCode() == StatusCode.ZeroResults) {
			Toast.makeText(
					FreeLocationSearchActivity.this,getString( R.string.sorry_no_places_found_try_to_change_the_types_of_places),
					Toast.LENGTH_SHORT).show();
		}else if (placesResult.getStatusCode() == StatusCode.Unknown) {
			Toast.makeText(FreeLocationSearchActivity.this, getString(R.string.sorry_unknown_error_occured), Toast.LENGTH_SHORT).show();
		} else if (placesResult.getStatusCode() == StatusCode.OverQueryLimit) {
			Toast.makeText(
					FreeLocationSearchActivity.this,
					getString( R.string.sorry_query_limit_to_google_places_is_reached),
					Toast.LENGTH_SHORT).show();
		}else if (placesResult.getStatusCode() == StatusCode.RequestDenied) {
			Toast.makeText(FreeLocationSearchActivity.this, getString(R.string.request_is_denied), Toast.LENGTH_SHORT).show();
		} else if (placesResult.getStatusCode() == StatusCode.InvalidRequest) {
			Toast.makeText(FreeLocationSearchActivity.this, getString(R.string.invalid_request), Toast.LENGTH_SHORT).show();
		}		
		else {
			Toast.makeText(FreeLocationSearchActivity.this, getString(R.string.no_result_found), Toast.LENGTH_SHORT).show();
		}
	}
	
	

	
	
}
