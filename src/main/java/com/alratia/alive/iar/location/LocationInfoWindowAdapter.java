/*
 * Fills a marker's info window on the detail screen's map with the place's name, address and
 * distance, finding the place by its marker.
 */
package com.alratia.alive.iar.location;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.alratia.alive.offers.R;

public class LocationInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final LocationDetailActivity activity;

    public LocationInfoWindowAdapter(LocationDetailActivity activity) {
        this.activity = activity;
	}

    /**
     * Returning null keeps the map's default window frame, so the Maps API calls getInfoContents
     * for the body instead.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {

        View myContentView = activity.getLayoutInflater().inflate(R.layout.free_location_object_view, null);

        // Each marker must be a key in markerPlaces, or place is null and the setText calls throw;
        // distance shows two decimals in the default locale, so 3.14159 reads "3.14 Kms".
        PlaceItem place = activity.markerPlaces.get(marker);

        ((TextView) myContentView.findViewById(R.id.headingText)).setText(place.getName());
        ((TextView) myContentView.findViewById(R.id.areaText)).setText(place.getAddress());
        ((TextView) myContentView.findViewById(R.id.distanceText)).setText(
				String.format("%.2f", place.getDistance()) + " Kms");

        return myContentView;
    }

}
