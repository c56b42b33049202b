/*
 * Shows one place. Name, category and address come from LocationStore at the index in the "id"
 * extra. Phone, website and reviews come from the first LocationCache entry, so that entry must
 * already describe the same place. onCreate fills the texts, adds one row per review and attaches
 * call, directions and web listeners to two sets of views. It then sets up the Google map with a
 * single marker for the place, and markerPlaces links that marker back to its place.
 */
package com.alratia.alive.iar.location;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.alratia.alive.offers.AliveOneScanLiteApp;
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.gmarz.googleplaces.models.PlaceReview;

public class LocationDetailActivity extends Activity{
	
	private GoogleMap map;
	
	int placeId=0;
	
	TextView headerText,titleText,callText,locationText,categoryText,webText;
	LinearLayout 
	callLinear,locationLinear,webLinear,callTabLinear,directionTabLinear,webTabLinear;
	
	LinearLayout reviewLinear;
	FrameLayout mapLayout;

	ImageView backButton;
	
	private Bundle extras;
	
	PlaceItem place;
	PlaceInfo details;
	private ArrayList<PlaceItem> places=null;
	HashMap<Marker,PlaceItem> markerPlaces=null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.free_location_detail_layout);
		
		extras=this.getIntent().getExtras();
		// Index into LocationStore; getInt gives 0 if the extra is missing.
		placeId=extras.getInt("id");
		place= LocationStore.getInstance().getLocation(placeId);
		details=LocationCache.getInstance().getItem(0);
		
		
		headerText =(TextView) findViewById(R.id.headerText);
		headerText.setText(place.getName());
		
		mapLayout =(FrameLayout) findViewById(R.id.mapLinear);
		
		
		backButton=(ImageView) findViewById(R.id.backBtn);
		
		
		
		titleText=(TextView)findViewById(R.id.titleText);
		titleText.setText(place.getName());
		
		categoryText=(TextView)findViewById(R.id.catText);
		categoryText.setText("Category: "+place.getType());
		
		callText=(TextView)findViewById(R.id.callText);
		// An empty phone number shows "Not available" instead of a blank line.
		if(details.getPhoneNumber().equalsIgnoreCase("")){
			callText.setText("Not available");
		}else{
			callText.setText(details.getPhoneNumber());
		}
		
		locationText=(TextView)findViewById(R.id.locationText);
		locationText.setText(place.getAddress());
		
		webText=(TextView)findViewById(R.id.webText);
		if(details.getWebsite().equalsIgnoreCase("")){
			webText.setText("Not available");
		}else{
			webText.setText(details.getWebsite());
		}
		reviewLinear=(LinearLayout)findViewById(R.id.reviewRatingLinear);
		ArrayList<PlaceReview> revArray=details.getReviews();
		// With no reviews, a single "Not available" text is added and the loop below adds nothing.
		if(revArray.size()<1){
		TextView textView=new TextView(this);
		textView.setText("Not available");
		reviewLinear.addView(textView);
		}		

		for(int i=0;i<revArray.size();i++){
			LayoutInflater inflater=LayoutInflater.from(LocationDetailActivity.this);
			
			View reviewView=inflater.inflate(R.layout.list_item_review,null);

			TextView nameText=(TextView)reviewView.findViewById(R.id.nameText);
			nameText.setText(revArray.get(i).getAuthorName());
			TextView commentText=(TextView)reviewView.findViewById(R.id.commentText);
			commentText.setText(revArray.get(i).getText());
			
		

		
			ImageView thumbImage=(ImageView) reviewView.findViewById(R.id.thumbImage);
			// An empty author URL is passed as null because Picasso rejects an empty path but
			// accepts null and then loads no image.
			Picasso.with(this).load(TextUtils.isEmpty(revArray.get(i).getmAuthorUrl()) ? null : revArray.get(i).getmAuthorUrl()).into(thumbImage);
			thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);

			RatingBar ratingBar=(RatingBar)reviewView.findViewById(R.id.ratingBar);
			LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
			// Layer 2 of a rating bar's layer drawable is the filled-star layer, so only the
			// filled stars turn yellow.
			stars.getDrawable(2).setColorFilter(getResources().getColor(R.color.yellow_star), PorterDuff.Mode.SRC_ATOP);
			// The rating goes through its string form to a float, so 4.5 becomes 4.5f, and the
			// text below reads "Rating: 4.5/5".
			ratingBar.setRating(Float.parseFloat(String.valueOf(revArray.get(i).getRating()))	);

			TextView ratingText=(TextView)reviewView.findViewById(R.id.ratingText);
			ratingText.setText("Rating: "+revArray.get(i).getRating()+"/5");
			
			
		reviewLinear.addView(reviewView);
		}
		
		
		callLinear=(LinearLayout)findViewById(R.id.callLinear);
		locationLinear=(LinearLayout)findViewById(R.id.locationLinear);
		webLinear=(LinearLayout)findViewById(R.id.webLinear);
		
		// The detail rows and the tab bar each get their own listener for call, directions and
		// website.
		callLinear.setOnClickListener(new CallButtonListener(this));
		locationLinear.setOnClickListener(new DirectionsButtonListener(this));
		webLinear.setOnClickListener(new WebsiteButtonListener(this));
		
		callTabLinear=(LinearLayout)findViewById(R.id.callTabLinear);
		directionTabLinear=(LinearLayout)findViewById(R.id.directionTabLinear);
		webTabLinear=(LinearLayout)findViewById(R.id.webTabLinear);
		
		callTabLinear.setOnClickListener(new PhoneCallListener(this));
		directionTabLinear.setOnClickListener(new MapDirectionsListener(this));
		webTabLinear.setOnClickListener(new BrowserLinkListener(this));
		
		backButton.setOnClickListener(new CloseButtonListener(this));		
		// If setupMap leaves map null, moveCamera throws and the catch only logs it. The rest of
		// the screen still works without the map.
		try{
		
			markerPlaces= new HashMap<Marker,PlaceItem>();
			
			 // The map shows only this place, looked up again from LocationStore by the same id.
			 places=new ArrayList<PlaceItem>();
			 PlaceItem item= LocationStore.getInstance().getLocation(placeId);
			 places.add(item);
			setupMap();
			// The camera opens on the user's position from AliveApi at zoom 8, not on the place
			// marker.
			map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AliveApi.latitude, AliveApi.longitude),8));
			addMarkers(places);
		
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		try{
			  FlurryAgent.onPageView();
			  FlurryAgent.logEvent("Free Location Detail page");
			  AliveApi.logApsalarEvent("Free_Location_Deatil_page");
			  ((AliveOneScanLiteApp)getApplication()).sendScreenName(LocationDetailActivity.class.getSimpleName());
			  ((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.arSection, "Free_Location_Deatil_page", "Free_Location_Deatil_page");
}catch (Exception e) { 
}
}
	
	/**
	 * Adds a generic pin for each place and records each returned Marker in markerPlaces, so a
	 * marker can be mapped back to its place.
	 */
	private void addMarkers(ArrayList<PlaceItem> places) {
			if (places.size() > 0) {
				for (PlaceItem p : places) {
					MarkerOptions markerOptions = new MarkerOptions()
						.position(new LatLng(p.getLatitude(), p.getLongitude()));
					markerOptions.icon(BitmapDescriptorFactory
							.fromResource(R.drawable.ic_location_generic));			
					Marker marker=map.addMarker(markerOptions);				
					 markerPlaces.put(marker, p);
					map.setInfoWindowAdapter(new LocationInfoWindowAdapter(this));
				}
			}
		}

		private void setupMap() {
			// Resetting map to null makes the check below always pass, so the map is fetched from
			// the fragment on every call.
			map = null;
			if (map == null) {
				// Obtain the map from the MapFragment.
				map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
				
				// getMap can return null, for instance when Google Play services is unavailable.
				// In that case only a toast is shown and map stays null.
				if (map != null) {
					// Clears anything drawn before, then turns on the location layer, controls,
					// gestures and traffic, and installs the info-window adapter and click
					// handler.
					map.clear();
					map.setMyLocationEnabled(true);
					map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
					map.getUiSettings().setZoomControlsEnabled(true);
					map.getUiSettings().setCompassEnabled(true);
					map.getUiSettings().setMyLocationButtonEnabled(true);
					map.getUiSettings().setAllGesturesEnabled(true);
					map.setTrafficEnabled(true);
					map.setInfoWindowAdapter(new LocationInfoWindowAdapter(this));
					map.setOnInfoWindowClickListener(new InfoWindowClickHandler(this));
					
				}else {
					Toast.makeText(getApplicationContext(),
							getString(R.string.unable_to_create_maps),
							Toast.LENGTH_SHORT).show();
				}
			}
		}
}
