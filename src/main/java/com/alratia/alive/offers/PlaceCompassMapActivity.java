/*
 * Shows the places held in LocationStore, taking the title from the marker name of catalogue item
 * (0, 0). The static AliveApi.placeViewMode is read once in onCreate to pick the layout. Search
 * and settings taps open other activities, while view taps toggle a popup of three images, each
 * given its own listener class. markerPlaces ties each map marker back to its DealerItem, and
 * popupVisible records which way the next view tap goes. onCreate also logs analytics and, for a
 * logged-in user with history enabled, asks OpService to add a history entry.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Shows nearby places in one of three modes picked by AliveApi.placeViewMode: 0 shows neither the
 * list nor the map, 1 shows the map and 2 shows the list.
 */
public class PlaceCompassMapActivity extends FragmentActivity implements DialogCallback
{
    GoogleMap map = null;
    ListView locationList = null;
    PlaceListAdapter adapter = null;
    ImageButton searchButton = null;
	ImageButton viewButton = null;
	ImageButton settingsButton = null;
    RelativeLayout popLayout = null;
    FrameLayout mapLayout=null;
    boolean hasPopup = false;
    Bundle args = null;
    TextView titleText = null;
    String title = "";
    /**
     * True while the popup is hidden: onClick_View shows the popup when this is true and hides it
     * when false. Search, settings and list-mode setup reset it to true because each of them hides
     * the popup.
     */
    boolean popupVisible = true;
    /**
     * Filled from LocationStore only in map mode; list mode leaves it empty.
     */
    ArrayList<DealerItem> places = new ArrayList<DealerItem>();
    /**
     * Created only in map mode, so it stays null in other modes, and addMarkers can run only after
     * it has been set.
     */
    HashMap<Marker, DealerItem> markerPlaces = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.placelist_layout);
        args=this.getIntent().getExtras();
        // This catalogue item supplies the title and, later, the content type for the history
        // entry, so it must exist when onCreate runs.
        CatalogueItem ci = CatalogueManager.getInstance().getItem(0, 0);
        ImageView closeButton = (ImageView)findViewById(R.id.imageBack);
        titleText= (TextView)findViewById(R.id.titleText);
        titleText.setText(ci.getMarkerName());
        title=ci.getMarkerName();
        searchButton =(ImageButton)findViewById(R.id.btnSearch);
        viewButton =(ImageButton)findViewById(R.id.btnView);
        settingsButton =(ImageButton)findViewById(R.id.btnSettings);
       
        searchButton.setSelected(false);
        viewButton.setSelected(false);
        settingsButton.setSelected(false);
        popLayout = (RelativeLayout)findViewById(R.id.relativePop);
        locationList = (ListView)findViewById(R.id.locationList);
        adapter = new PlaceListAdapter(PlaceCompassMapActivity.this,false);
        mapLayout=(FrameLayout)findViewById(R.id.mapLinear);

        if(AliveApi.placeViewMode==0) // Compass will be shown
        {
        	locationList.setVisibility(View.GONE);
    	    mapLayout.setVisibility(View.GONE);
        }
        
        else if(AliveApi.placeViewMode == 1) //the map will be shown
        {
    	    locationList.setVisibility(View.GONE);
    	    mapLayout.setVisibility(View.VISIBLE);
        	
        	// An empty LocationStore shows the dialog and returns from onCreate early. In that
        	// case the close-button listener, the analytics calls and the history request below
        	// are skipped.
        	if(LocationStore.getInstance().size() <= 0)
        	{
        		showDialog("",false,3,"There is no place near your current location. Please change the distance by clicking on Settings.",getString(R.string.ok),"");
        		return;
        	}
        	else{
        	try
        	{
        		// The map is created before the loop so that addMarkers can store each marker into
        		// it.
        		markerPlaces = new HashMap<Marker, DealerItem>();
        		
        		// Copies every LocationStore item into places in index order.
        		for(int i = 0;i < LocationStore.getInstance().size();i++)
        		{
        			DealerItem fr = LocationStore.getInstance().getItem(i);
        			places.add(fr);
        		}
        		    		
      		 // If initMap could not get a map, map is still null here; the exception from
      		 // moveCamera is then caught below, and no markers are added.
      		 initMap();
      		 // Centres the camera on AliveApi's latitude and longitude at zoom level 10.
      		 map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AliveApi.latitude,AliveApi.longitude),10));
      		  
      			 addMarkers(places);    
       	}
        	catch(Exception e)
        	{
        		e.printStackTrace();
        	}
        }
     }
        
        else if(AliveApi.placeViewMode ==2)
        {
        	 locationList = (ListView)findViewById(R.id.locationList);
        	     adapter = new PlaceListAdapter(PlaceCompassMapActivity.this,false);
        	    locationList.setVisibility(View.VISIBLE);
        	    mapLayout.setVisibility(View.GONE);
            	
            popupVisible = true;
            
             searchButton.setSelected(false);
             viewButton.setSelected(false);
             settingsButton.setSelected(false);
             // Stops any running popup animation and hides the popup, the same reset that the
             // search and settings taps perform.
             popLayout.clearAnimation();
             popLayout.setVisibility(View.GONE);    
             
        	
        	if(LocationStore.getInstance().size() <= 0)
        	{
        		showDialog("",false,3,"There is no place near your current location. Please change the distance by clicking on Settings.",getString(R.string.ok),"");
        		return;
        	}
        	else{
        	
        	if(locationList.getAdapter() == null)
        	{
        		locationList.setAdapter(adapter);
            }
            else
            {
            	adapter.notifyDataSetChanged();
            }
        	
        	locationList.setOnItemClickListener(new PlaceListItemClickListener(PlaceCompassMapActivity.this));
        }
        }
       
        closeButton.setOnClickListener(new CloseMapClickListener(PlaceCompassMapActivity.this));
        
        try
        {
            // Any exception from the analytics calls, including a failed cast of the Application,
            // is ignored, so onCreate carries on.
            FlurryAgent.onPageView();
            FlurryAgent.logEvent("Location Map page");
            AliveApi.logApsalarEvent("Location_Map_page");

            AliveOneScanLiteApp application = (AliveOneScanLiteApp)getApplication();
            application.sendScreenName(PlaceCompassMapActivity.class.getSimpleName());
            application.sendEvent(AliveApi.arSection, "Location_Map_page", "Location_Map_page");
        }

        catch(Exception e)
        {

        }

        // args must be non-null here, and getInt returns 0 when "contentId" is absent. The id is
        // put as an int because OpService reads "hisId" with getInt; the key, title and token are
        // sent empty.
        if(PreferenceStore.getInstance().isLoggedIn(PlaceCompassMapActivity.this) && PreferenceStore.getInstance().isHistoryEnabled(this))
        {
            Intent updateIntent = new Intent(PlaceCompassMapActivity.this,OpService.class);
            updateIntent.putExtra("OP_OPCODE","addhistory");
            updateIntent.putExtra("hisId",args.getInt("contentId"));
            updateIntent.putExtra("hisType",ci.getContentType());
            updateIntent.putExtra("hisKey","");
            updateIntent.putExtra("hisTitle","");
            updateIntent.putExtra("hisToken","");
            PlaceCompassMapActivity.this.startService(updateIntent);
        }
    }
     

    /**
     * Each place's latitude and longitude strings go through Double.parseDouble, so a null or
     * malformed value throws and stops the loop. When called from onCreate that exception is
     * caught, and the markers added before it stay on the map.
     */
    final void addMarkers(ArrayList<DealerItem> places)
    {
        if(places.size() > 0)
        {
            for(DealerItem place:places)
            {
            	String lat = place.getLatitude();
            	String lng = place.getLongitude();
            	MarkerOptions options = new MarkerOptions().position(new LatLng(Double.parseDouble(lat),Double.parseDouble(lng)));
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_generic));
                Marker marker = map.addMarker(options);
                this.markerPlaces.put(marker, place);
                map.setInfoWindowAdapter(new  PlaceMarkerInfoWindowAdapter(PlaceCompassMapActivity.this));
            }            
        }
    }

    /**
     * Fetches the map from the MapFragment with id R.id.map. On success it clears old markers,
     * turns on the my-location layer, the UI controls and traffic, and installs the info-window
     * adapter and click listener. When getMap returns null it only shows a toast and map stays
     * null.
     */
    final void initMap()
    {
        map = null;

        if(map == null)
        {
            map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
            if(map != null)
            {
                map.clear();
                map.setMyLocationEnabled(true);

                // The Map is verified. It is now safe to manipulate the map.
                // Default Map Type of Normal
                map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                UiSettings settings = map.getUiSettings();
                settings.setZoomControlsEnabled(true);
                settings.setCompassEnabled(true);
                settings.setMyLocationButtonEnabled(true);
                settings.setAllGesturesEnabled(true);

                // Enabling Traffic in map.
                map.setTrafficEnabled(true);

                map.setInfoWindowAdapter(new PlaceMarkerInfoWindowAdapter(this));
                map.setOnInfoWindowClickListener(new PlaceInfoWindowClickListener(this));
            }
            else
            {
                Toast.makeText(getApplicationContext(), getString(R.string.unable_to_create_maps), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Resets the popup state and highlights only the search button before opening
     * LocationSearchActivity; this activity stays on the back stack underneath.
     */
    public void onClick_Search(View view)
    {
    	popupVisible=true;
        searchButton.setSelected(true);
		viewButton.setSelected(false);
		settingsButton.setSelected(false);
		popLayout.clearAnimation();
		popLayout.setVisibility(View.GONE); 
        Intent intent = new Intent(PlaceCompassMapActivity.this, LocationSearchActivity.class);
        startActivity(intent);
    }

    /**
     * Opening the popup highlights the view button, plays bounce_up and marks the image for the
     * current mode as selected. It also attaches fresh click listeners to all three images on
     * every open. listButton holds the mapImage view and is selected in mode 1, while placeButton
     * holds the listImage view and is selected in mode 2.
     */
    public void onClick_View(View view)
    {
    	if(popupVisible){
    		popupVisible=false;
    		searchButton.setSelected(false);
    		viewButton.setSelected(true);
    		settingsButton.setSelected(false);
    		popLayout.setVisibility(View.VISIBLE);
    		
    		popLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce_up));
		   
		   ImageView compassButton = (ImageView)findViewById(R.id.compassImage);
	       ImageView listButton = (ImageView)findViewById(R.id.mapImage);
	       ImageView placeButton = (ImageView)findViewById(R.id.listImage);

	        if(AliveApi.placeViewMode == 0)
	        {
	            compassButton.setSelected(true);
	            listButton.setSelected(false);
	            placeButton.setSelected(false);
	        }
	        else if(AliveApi.placeViewMode == 1)
	        {
	        	compassButton.setSelected(false);
	            listButton.setSelected(true);
	            placeButton.setSelected(false);
	        }
	        else if(AliveApi.placeViewMode == 2)
	        {
	        	compassButton.setSelected(false);
	            listButton.setSelected(false);
	            placeButton.setSelected(true);
	        }

	        compassButton.setOnClickListener(new CompassButtonClickListener(PlaceCompassMapActivity.this));
	        listButton.setOnClickListener(new ShowMapClickListener(PlaceCompassMapActivity.this));
	        placeButton.setOnClickListener(new PlaceListButtonListener(PlaceCompassMapActivity.this));
    	}else{
    		// Closing restores the popupVisible flag to true, clears the button highlights and
    		// plays bounce_down before hiding the popup.
    		popupVisible=true;
    		searchButton.setSelected(false);
    		viewButton.setSelected(false);
    		settingsButton.setSelected(false);
    		popLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.bounce_down));
    		popLayout.setVisibility(View.GONE);
    	}
    }

    /**
     * Opens LocationSettingsActivity and then finishes this activity, so it is no longer on the
     * back stack when the user leaves settings.
     */
    public void onClick_Settings(View view)
    {
    	popupVisible=true;
        searchButton.setSelected(true);
		viewButton.setSelected(false);
		settingsButton.setSelected(false);
		popLayout.clearAnimation();
		popLayout.setVisibility(View.GONE); 
        Intent intent = new Intent(PlaceCompassMapActivity.this, LocationSettingsActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {    	
        // For the "generic" template, and for every key other than back, default handling applies.
        // Otherwise back sets map mode (placeViewMode=1) and returns to the existing FinderActivity.
        // The "template" extra must be present, or this throws.
        if(args.getString("template").equalsIgnoreCase("generic") || keyCode != KeyEvent.KEYCODE_BACK)
        {
            return super.onKeyDown(keyCode, event);
        }
        
        AliveApi.placeViewMode=1;
        Intent intent = new Intent(PlaceCompassMapActivity.this,FinderActivity.class);
        // SINGLE_TOP with CLEAR_TOP removes the activities stacked above an existing
        // FinderActivity and delivers this intent to that instance instead of creating a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();

        // Returning true marks the back key as consumed, so the default back handling does not run
        // as well.
        return true;
    }

    // alert dialog
	public void showDialog(String headerStr,boolean showHeader,int headerIconId,String message,String buttonOk,String buttonCancel)
	{
		@SuppressWarnings("unused")
		ConfirmDialogFragment fragment = new ConfirmDialogFragment(PlaceCompassMapActivity.this,headerStr,showHeader,headerIconId,message,buttonOk,buttonCancel,PlaceCompassMapActivity.this);
	}

	/**
	 * Both callbacks are empty, so closing the no-places dialog leaves this activity open with its
	 * empty view.
	 */
	@Override
	public void onConfirm()
	{
		
	}

	@Override
	public void onCancel()
	{
		
	}
}
