/*
 * Supplies the contents of a map marker's info window. Because getInfoWindow returns null, the map
 * keeps its default frame and asks getInfoContents, which inflates a fresh view and fills it with
 * the name, address and distance of the PlaceItem that markerLocations maps to the marker. It also
 * marks the map view button as selected.
 */
package com.alratia.alive.iar.location;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap.InfoWindowAdapter;
import com.google.android.gms.maps.model.Marker;
import com.alratia.alive.offers.R;

/*
 * Class = MapInfoWindowAdapter
 * @desc = builds the info window contents for a map marker
 */
public class MapInfoWindowAdapter implements InfoWindowAdapter {
	final MapListActivity activity;
	
	public MapInfoWindowAdapter(MapListActivity activity) {
		this.activity = activity;
	}
		
	/*
	 * method = getInfoWindow()
	 * @desc = use the default window frame
	 */		
	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	/*
	 * method = getInfoContents()
	 * @desc = display the marker information 
	 */	
	@Override
	public View getInfoContents(Marker marker) {
		activity.mapViewButton.setSelected(true);
		activity.listViewButton.setSelected(false);		
		// Getting view from the layout file
		View view = activity.getLayoutInflater().inflate(R.layout.free_location_object_view, null);
		// Both branches fill the same three fields the same way, so featured and other category
		// types show identical windows.
		if (activity.extras.getString("catType").equalsIgnoreCase("featured")) { 			
			PlaceItem item = activity.markerLocations.get(marker);
	        TextView headingView = (TextView) view.findViewById(R.id.headingText);
	        headingView.setText(item.getName());
	        TextView addressView = (TextView) view.findViewById(R.id.areaText);
	        addressView.setText(item.getAddress());
	        TextView distanceView = (TextView) view.findViewById(R.id.distanceText);
			// Distance is rounded to two decimals in the default locale, so 3.14159 shows as 3.14
			// Kms, with a comma separator in some locales.
			distanceView.setText(String.format("%.2f", item.getDistance()) + " Kms");                                
	    } else {         	
        	PlaceItem item = activity.markerLocations.get(marker);        	
	        TextView headingView = (TextView) view.findViewById(R.id.headingText);
	        headingView.setText(item.getName());
	        TextView addressView = (TextView) view.findViewById(R.id.areaText);
			addressView.setText(item.getAddress());
			TextView distanceView = (TextView) view.findViewById(R.id.distanceText);
			distanceView.setText(String.format("%.2f", item.getDistance()) + " Kms");                                
	    }			
		return view;
	}
}
