/*
 * Shows each place in CustomLocationStore's map list as a marker on a Google map. onCreate obtains
 * the map through setUpMap, centres the camera on AliveApi's stored coordinates and calls
 * addMarkers. addMarkers fills two lookups, one from marker to place and one from marker to list
 * index. The info window adapter and the info window click listener are both built with this
 * activity.
 */
package com.alratia.alive.offers;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;
import android.widget.ImageView;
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

import java.util.ArrayList;
import java.util.HashMap;

public class MallMapActivity extends FragmentActivity
{
	TextView titleText;
	ImageView backButton;
	
	private GoogleMap map;
	
	/**
	 * Maps each marker to its 0-based position in places.
	 */
	HashMap<Marker, Integer> markerIndexes = null;
	/**
	 * Maps each marker to the place item it was created from.
	 */
	HashMap<Marker, CustomLocationItem> markerPlaces = null;
			
	/**
	 * Every marker uses this one drawable.
	 */
	int markerIcon = R.drawable.ic_location_generic;
	
	// Place info fields
	ArrayList<CustomLocationItem> places = null;
	
	Bundle extras;
	
	/** Called when the activity is first created. */
	@Override	
	protected void onCreate(Bundle savedInstanceState) 
	{
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    this.setContentView(R.layout.mall_map_layout);
	    
	    extras = getIntent().getExtras();
	    
	    titleText = (TextView)this.findViewById(R.id.titleText);
	    backButton = (ImageView)this.findViewById(R.id.backBtn);
	    
	    places = new ArrayList<CustomLocationItem>();
	    
	    places = CustomLocationStore.getInstance().getMapPlaces();
	    
	    // Map setup, the camera move and marker creation share one try block. If setUpMap leaves
	    // map null, or a step throws, the error is printed and the later steps in the block are
	    // skipped. The back button and analytics below still run.
	    try
        {
	    	markerPlaces = new HashMap<Marker, CustomLocationItem>();
	    	markerIndexes = new HashMap<Marker, Integer>();
	 
	    	setUpMap();
	    	
	    	// Zoom level 10 centred on AliveApi.latitude and AliveApi.longitude.
	    	map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AliveApi.latitude, AliveApi.longitude), 10));
	    	
	    	addMarkers(places);
        }
        catch(Exception e)
        {
        	e.printStackTrace();
        }
	    
	    backButton.setOnClickListener(new BackClickListener3(this));
	    
	    try
	    {
	 		FlurryAgent.onPageView(); //To report number of screens to Flurry analytics
	 		FlurryAgent.logEvent("Location Mall Map page");
	 		
	 		AliveApi.logApsalarEvent("Location_Mall_Map_page");
	 		
		    ((AliveOneScanLiteApp)this.getApplication()).sendScreenName(MallMapActivity.class.getSimpleName());
		    
		    ((AliveOneScanLiteApp)this.getApplication()).sendEvent(AliveApi.arSection, "Location_Mall_Map_page", "Location_Mall_Map_page");
	    }
	    catch(Exception e){}
	}
	
	/** Adds a marker for each place and remembers its place and index.
	 * @param places The places to be shown on the map.
	 */
	private void addMarkers(ArrayList<CustomLocationItem> places)
	{
	    // An empty list adds no markers.
	    if(places.size() > 0)
	    {
	    	Marker marker;
	    	
	    	int i=0;
	    	
	    	for(CustomLocationItem placeItem : places)
	    	{
	    		// Coordinates are stored as strings. A non-numeric value makes Double.parseDouble
	    		// throw, which ends addMarkers at that place while keeping the markers already
	    		// added.
	    		MarkerOptions options = new MarkerOptions()
	                    .position(new LatLng(Double.parseDouble(placeItem.getLatitude()), Double.parseDouble(placeItem.getLongitude())));
	    		
	    		options.icon(BitmapDescriptorFactory.fromResource(markerIcon));
	            
	            marker = map.addMarker(options);
				
				markerPlaces.put(marker, placeItem);
				// i counts from 0 in the same order as places. For example, the third place gets
				// index 2.
				markerIndexes.put(marker, i);
				
				map.setInfoWindowAdapter(new InfoWindowAdapter(this));
				i++;
	    	}
	    }
	}
	
	/**
	 * Obtains the map from the map fragment and configures it.
	 * */
	private void setUpMap() 
	{
    	map = null;
    	if(map == null)
	    {
	    	// getMap can return null; that case is handled below with a toast.
	    	map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
	    	
	    	// check if map is created successfully or not
	    	if (map != null) 
	    	{
	    		// Clears any existing markers, then turns on my-location, zoom controls, the
	    		// compass, the my-location button, all gestures and the traffic layer.
	    		map.clear();
	            map.setMyLocationEnabled(true);
	            map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
	            map.getUiSettings().setZoomControlsEnabled(true);
	            map.getUiSettings().setCompassEnabled(true);
	    		map.getUiSettings().setMyLocationButtonEnabled(true);
	            map.getUiSettings().setAllGesturesEnabled(true);
	    		map.setTrafficEnabled(true);
	    		
	    		map.setInfoWindowAdapter(new InfoWindowAdapter(this));
	    		
	    		map.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
	        } 
	    	else 
	        {
	        	Toast.makeText(getApplicationContext(), getString(R.string.unable_to_create_maps), Toast.LENGTH_SHORT).show();
	        }
	    }
	}
}
