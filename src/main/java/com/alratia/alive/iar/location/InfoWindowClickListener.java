package com.alratia.alive.iar.location;

import com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener;
import com.google.android.gms.maps.model.Marker;

/*
 * Class = InfoWindowClickListener
 * @desc = show the location details of the clicked marker
 */
class InfoWindowClickListener implements OnInfoWindowClickListener {
	final MapListActivity activity;

	InfoWindowClickListener(MapListActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * method = onInfoWindowClick()
	 * @desc = get the marker index and pass to location details
	 * @desc = load and display the location details
	 */	
	@Override
	public void onInfoWindowClick(Marker marker) {
		// Opening details from a marker marks the map view as the active tab.
		activity.mapViewButton.setSelected(true);
		activity.listViewButton.setSelected(false);		
		// Both branches do the same thing. A missing catType extra throws a NullPointerException
		// here.
		if (activity.extras.getString("catType").equalsIgnoreCase("featured")) {
			// Unboxing throws if the marker has no stored index.
			activity.selectedIndex = activity.markerIndexes.get(marker);	
			new MapListDetailsTask(activity).execute();			
		} else {
			activity.selectedIndex = activity.markerIndexes.get(marker);	
			new MapListDetailsTask(activity).execute();						
		}		
	}
}
