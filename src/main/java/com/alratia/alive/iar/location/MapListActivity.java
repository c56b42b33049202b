/*
 * Builds the place screen from the intent's category extras: title, pin image and report panel
 * depend on whether the category is featured, a regular one or a scan. Both the map and the list
 * draw on the places in LocationStore; each map rebuild copies them into locations, setupMap
 * prepares the map fragment, the camera is centred on the AliveApi position at zoom 10, and
 * plotMarkers adds one pin per place. Two maps tie each marker to its place and to its position in
 * locations. onResume repeats the map rebuild whenever the screen comes back, and the view buttons
 * switch between map and list.
 */
package com.alratia.alive.iar.location;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.AliveOneScanLiteApp;
import com.alratia.alive.offers.Action2;
import com.alratia.alive.offers.ApiClient;
import com.alratia.alive.offers.R;

import java.util.ArrayList;
import java.util.HashMap;

import org.gmarz.googleplaces.models.DetailsResult;

/**
 * Shows stored places either as map markers or as a list, chosen by AliveApi.mapListMode, and sends
 * a problem report for markerId through the Action2 background callbacks.
 */
public class MapListActivity extends FragmentActivity implements Action2 {
	
	Bundle extras = null;

	TextView titleText = null;
	TextView filterText = null;
	ImageView backButton = null;
	ImageView doneImage = null;
	ImageButton mapViewButton = null;
	ImageButton listViewButton = null;

	FrameLayout mapContainer = null;

	ListView locationList = null;
	LocationListAdapter listAdapter = null;

	DetailsResult detailsResult = null;
	
	private GoogleMap map = null;
	private ArrayList<PlaceItem> locations = null;
	/**
	 * Marker to the place it was drawn for; replaced before every plot so only current markers are
	 * keys.
	 */
	HashMap<Marker, PlaceItem> markerLocations = null;
	/**
	 * Marker to its 0-based position in locations, in plotting order.
	 */
	HashMap<Marker, Integer> markerIndexes = null;
	/**
	 * Pin drawable used for every marker, picked from the category name in onCreate.
	 */
	int markerIcon = R.drawable.ic_location_generic;

	/**
	 * Outcome of the last report attempt, written by runInBackground and read by onFinish.
	 */
	boolean reportSent = false;
	String category = "";
	/**
	 * Place id from the "markerid" extra; runInBackground trims it, so it must be present before a
	 * report is sent.
	 */
	String markerId = "";

	LinearLayout issueLayout = null;
	RelativeLayout reportPanel = null;
	RadioGroup reportRadioGroup = null;
	int selectedIndex = 0;
	String issueCode = "";
	/**
	 * Set back to true whenever a report attempt finishes, whatever its outcome.
	 */
	boolean issuePanelHidden = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.maplistview_layout);

		// The intent must carry extras with a "catType" string; a missing value throws on the
		// equalsIgnoreCase calls below.
		extras = getIntent().getExtras();
		titleText = (TextView) findViewById(R.id.titleText);
		filterText = (TextView) findViewById(R.id.filterText);
		backButton = (ImageView) findViewById(R.id.backBtn);
		doneImage = (ImageView) findViewById(R.id.doneImage);

		reportPanel = (RelativeLayout) findViewById(R.id.relativeReport);
		issueLayout = (LinearLayout) findViewById(R.id.linearIssue);
		reportRadioGroup = (RadioGroup) findViewById(R.id.radioReport);

		listViewButton = (ImageButton) findViewById(R.id.btnListView);
		mapViewButton = (ImageButton) findViewById(R.id.btnMapView);
		locationList = (ListView) findViewById(R.id.locationList);
		mapContainer = (FrameLayout) findViewById(R.id.mapLinear);

		mapViewButton.setSelected(true);
		listViewButton.setSelected(false);

		issueLayout.setVisibility(View.GONE);
		reportPanel.setOnClickListener(new PanelToggleListener(this));
		reportRadioGroup.setOnCheckedChangeListener(new ProblemRadioListener(this));

		doneImage.setOnClickListener(new SubmitClickListener(this));

		markerId = extras.getString("markerid");

		// Featured categories look up CategoryRegistry by "catId", which must be a valid position
		// because getCategory returns null past the end.
		if (extras.getString("catType").equalsIgnoreCase("featured")) {

			CategoryGroup catGroup = CategoryRegistry.getInstance().getCategory(extras.getInt("catId"));

			titleText.setText(catGroup.getLabel());
			category = catGroup.getLabel();

		} else {
	
			// Non-featured intents must also carry "type"; anything but "scan" takes its title
			// from CategoryStore, while a scan shows the uppercased "text" extra, hides the filter
			// and shows the report panel.
			if (!(extras.getString("type")).equalsIgnoreCase("scan")) {
				Category cat = CategoryStore.getInstance().getCategory(extras.getInt("catId"));
				titleText.setText(cat.getName());

				category = cat.getName();

			} else {
				titleText.setText(extras.getString("text").toUpperCase());

				category = "";
				filterText.setVisibility(View.GONE);
				reportPanel.setVisibility(View.VISIBLE);

			}
		}

		// The pin is matched case-insensitively on the category name, so "eat" or "EAT" both pick
		// the eat pin; a scan's empty category and unknown names get the generic pin.
		if (category.equalsIgnoreCase("Eat")) {
			markerIcon = R.drawable.map_pin_eat;
		} else if (category.equalsIgnoreCase("Drink")) {
			markerIcon = R.drawable.map_pin_drink;
		} else if (category.equalsIgnoreCase("Travel")) {
			markerIcon = R.drawable.map_pin_travel;
		} else if (category.equalsIgnoreCase("Stay")) {
			markerIcon = R.drawable.map_pin_stay;
		} else if (category.equalsIgnoreCase("Shopping")) {
			markerIcon = R.drawable.map_pin_shopping;
		} else if (category.equalsIgnoreCase("Fun")) {
			markerIcon = R.drawable.map_pin_fun;
		} else if (category.equalsIgnoreCase("Utility")) {
			markerIcon = R.drawable.map_pin_utility;
		} else {
			markerIcon = R.drawable.ic_location_generic;
		}

		// mapListMode 0 opens on the map and 1 opens on the list; any other value leaves both views
		// as the layout sets them.
		if (AliveApi.mapListMode == 0) {
			locationList.setVisibility(View.GONE);
			mapContainer.setVisibility(View.VISIBLE);

			if (extras.getString("catType").equalsIgnoreCase("featured")) {
				try {
					// Fresh marker maps and a fresh copy of LocationStore are made before
					// plotting, so markers from an earlier plot are never looked up.
					markerLocations = new HashMap<Marker, PlaceItem>();
					locations = new ArrayList<PlaceItem>();
					markerIndexes = new HashMap<Marker, Integer>();

					// Initialize locations
					for (int i = 0; i < LocationStore.getInstance().size(); i++) {
						PlaceItem place = LocationStore.getInstance().getLocation(i);
						locations.add(place);
					}

					// Setup map
					setupMap();

					// Zoom to my location
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(AliveApi.latitude, AliveApi.longitude), 10));

					// Plot markers
					plotMarkers(locations);
				} catch (Exception e) {
					// If setupMap found no map, moveCamera throws on the null map and control
					// lands here, so no markers are drawn; setupMap has already shown a toast.
					e.printStackTrace();
				}
			} else {
				try {
					markerLocations = new HashMap<Marker, PlaceItem>();
					locations = new ArrayList<PlaceItem>();
					markerIndexes = new HashMap<Marker, Integer>();

					// Initialize locations
					for (int i = 0; i < LocationStore.getInstance().size(); i++) {
						PlaceItem place = LocationStore.getInstance().getLocation(i);
						locations.add(place);
					}

					// Setup map
					setupMap();

					// Zoom to my location
					map.moveCamera(CameraUpdateFactory.newLatLngZoom(
							new LatLng(AliveApi.latitude, AliveApi.longitude), 10));

					// Plot markers
					plotMarkers(locations);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else if (AliveApi.mapListMode == 1) {
			// List mode builds a new adapter and attaches it only if the list has none yet.
			locationList = (ListView) findViewById(R.id.locationList);
			listAdapter = new LocationListAdapter(this);

			locationList.setVisibility(View.VISIBLE);
			mapContainer.setVisibility(View.GONE);

			mapViewButton.setSelected(false);
			listViewButton.setSelected(true);

			if (locationList.getAdapter() == null) {
				locationList.setAdapter(listAdapter);
			} else {
				listAdapter.notifyDataSetChanged();
			}

			locationList.setOnItemClickListener(new MapListItemClickListener(this));
		}

		// Back and filter handlers are registered in every mode, after the mode-specific setup.
		backButton.setOnClickListener(new MapListFinishListener(this));
		filterText.setOnClickListener(new FilterClickListener(this));

		// Analytics calls sit in their own try, so any failure there is ignored and the screen
		// still opens.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Free Location Map page");
			AliveApi.logApsalarEvent("Free_Location_Map_page");
			((AliveOneScanLiteApp) getApplication()).sendScreenName(MapListActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(AliveApi.arSection, "Free_Location_Map_page",
					"Free_Location_Map_page");
		} catch (Exception e) {
		}

	}

	@Override
	protected void onResume() {
		super.onResume();

		// listAdapter is only created in list mode, so in map mode this attaches a null adapter
		// and the list stays empty.
		if (locationList != null) {
			if (locationList.getAdapter() == null) {
				locationList.setAdapter(listAdapter);
			} else {
				listAdapter.notifyDataSetChanged();
			}
		}
		
		// Every resume, including the one right after onCreate, rebuilds the markers from
		// LocationStore, so places written there while another screen was on top
		// (SearchFilterActivity.onFinish writes them) appear on return.
		if (extras.getString("catType").equalsIgnoreCase("featured")) {
			try {
				markerLocations = new HashMap<Marker, PlaceItem>();
				locations = new ArrayList<PlaceItem>();
				markerIndexes = new HashMap<Marker, Integer>();

				// Initialize locations
				for (int i = 0; i < LocationStore.getInstance().size(); i++) {
					PlaceItem place = LocationStore.getInstance().getLocation(i);
					locations.add(place);
				}

				// Setup map
				setupMap();

				// Zoom to my location
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AliveApi.latitude, AliveApi.longitude),
						10));

				// Plot markers
				plotMarkers(locations);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				markerLocations = new HashMap<Marker, PlaceItem>();
				locations = new ArrayList<PlaceItem>();
				markerIndexes = new HashMap<Marker, Integer>();

				// Initialize locations
				for (int i = 0; i < LocationStore.getInstance().size(); i++) {
					PlaceItem place = LocationStore.getInstance().getLocation(i);
					locations.add(place);
				}

				// Setup map
				setupMap();

				// Zoom to my location
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AliveApi.latitude, AliveApi.longitude),
						10));

				// Plot markers
				plotMarkers(locations);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * An empty list plots nothing; otherwise each place gets a pin at its coordinates with
	 * markerIcon, and count records its position, so three places map their markers to 0, 1 and 2.
	 */
	private void plotMarkers(ArrayList<PlaceItem> places) {
		if (places.size() > 0) {	
			int count = 0;
			for (PlaceItem place : places) {
				MarkerOptions markerOpt = new MarkerOptions().position(new LatLng(place.getLatitude(), place
						.getLongitude()));
				markerOpt.icon(BitmapDescriptorFactory.fromResource(markerIcon));
				// The Marker returned by addMarker is the key later used to find its place and
				// position.
				Marker marker = map.addMarker(markerOpt);
				markerLocations.put(marker, place);
				markerIndexes.put(marker, count);
				map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
				count++;
			}
		}
	}

	private void setupMap() {

		// Clearing the field forces a fresh getMap lookup on every call, so the check below always
		// passes and the fragment's current map is used.
		map = null;
		if (map == null) {
			map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map))
					.getMap();
			// getMap can return null; then only a toast is shown and map stays null for the
			// caller.
			if (map != null) {
		
				// clear removes pins from an earlier plot, so repeated rebuilds do not stack
				// duplicate markers on the same map.
				map.clear();
				map.setMyLocationEnabled(true);
				map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				map.getUiSettings().setZoomControlsEnabled(true);
				map.getUiSettings().setCompassEnabled(true);
				map.getUiSettings().setMyLocationButtonEnabled(true);
				map.getUiSettings().setAllGesturesEnabled(true);
				map.setTrafficEnabled(true);

				map.setInfoWindowAdapter(new MapInfoWindowAdapter(this));
				map.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
			} else {
				Toast.makeText(getApplicationContext(),
						getString(R.string.unable_to_create_maps),
						Toast.LENGTH_SHORT).show();
			}
		}

	}

	/* Event Handlers */
	public void onClick_MapView(View v) {
		mapViewButton.setSelected(true);
		listViewButton.setSelected(false);

		// mapListMode is static, so storing 0 makes later openings of this screen start on the map
		// as well.
		AliveApi.mapListMode = 0;

		locationList.setVisibility(View.GONE);
		mapContainer.setVisibility(View.VISIBLE);
	
		
		if (extras.getString("catType").equalsIgnoreCase("featured")) {
			try {
				// Same rebuild as the map mode in onCreate: copy LocationStore, prepare the map,
				// centre it at zoom 10 on the AliveApi position, then plot.
				markerLocations = new HashMap<Marker, PlaceItem>();
				locations = new ArrayList<PlaceItem>();
				markerIndexes = new HashMap<Marker, Integer>();

				// Initialize locations
				for (int i = 0; i < LocationStore.getInstance().size(); i++) {
					PlaceItem place = LocationStore.getInstance().getLocation(i);
					locations.add(place);
				}

				// Setup map
				setupMap();

				// Zoom to my location
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AliveApi.latitude, AliveApi.longitude),
						10));

				// Plot markers
				plotMarkers(locations);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				markerLocations = new HashMap<Marker, PlaceItem>();
				locations = new ArrayList<PlaceItem>();
				markerIndexes = new HashMap<Marker, Integer>();

				// Initialize locations
				for (int i = 0; i < LocationStore.getInstance().size(); i++) {
					PlaceItem place = LocationStore.getInstance().getLocation(i);
					locations.add(place);
				}

				// Setup map
				setupMap();

				// Zoom to my location
				map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AliveApi.latitude, AliveApi.longitude),
						10));

				// Plot markers
				plotMarkers(locations);
			} catch (Exception e) {
				e.printStackTrace();
			}
			

		}
	}

	public void onClick_ListView(View v) {
		locationList = (ListView) findViewById(R.id.locationList);
		listAdapter = new LocationListAdapter(this);

		locationList.setVisibility(View.VISIBLE);
		mapContainer.setVisibility(View.GONE);

		mapViewButton.setSelected(false);
		listViewButton.setSelected(true);

		// A list that already has an adapter keeps it; that adapter must be a LocationListAdapter
		// for the cast below, and it is told to redraw from current data.
		if (locationList.getAdapter() == null) {
			locationList.setAdapter(listAdapter);
		} else {
			listAdapter = (LocationListAdapter) locationList.getAdapter();
			listAdapter.notifyDataSetChanged();
		}

		locationList.setOnItemClickListener(new ListItemClickListener(this));
	}

	@Override
	public void onStart2() {
	}

	@Override
	public void runInBackground() {
		// Cleared first so that if reportIssue throws, onFinish sees a failure rather than an
		// earlier success.
		reportSent = false;
		// markerId and issueCode are trimmed before sending, so surrounding spaces in either value
		// are not sent.
		reportSent = AliveApi.reportIssue(this, markerId.trim(), issueCode.trim(),
				AliveApi.getDeviceId((Context) this), "AND");
	}

	@Override
	public void onFinish() {
		// Either way the issue panel is hidden and its animation stopped; only a sent report whose
		// ApiClient status reads "200" shows the server's text, and every other outcome shows the
		// same apology.
		if (reportSent) {
			issuePanelHidden = true;
			issueLayout.setVisibility(View.GONE);
			reportPanel.clearAnimation();

			// The status is compared as the string "200", not as a number.
			final String code = ApiClient.getInstance().getStatus();
			if (code.equals("200")) {
				Toast.makeText(this, ApiClient.getInstance().getText(), Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(this, "Sorry, unable to report a problem right now. Please try again later!",
						Toast.LENGTH_LONG).show();
			}
		} else {
			issuePanelHidden = true;
			issueLayout.setVisibility(View.GONE);
			reportPanel.clearAnimation();
			Toast.makeText(this, "Sorry, unable to report a problem right now. Please try again later!",
					Toast.LENGTH_LONG).show();
		}
	}
}
