/*
 * Fills a map marker's info window from the DealerItem that the activity maps to that marker, and
 * closes the popup menu while doing so.
 */
package com.alratia.alive.offers;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.squareup.picasso.Picasso;

public class PlaceMarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	final PlaceCompassMapActivity activity;

	public PlaceMarkerInfoWindowAdapter(PlaceCompassMapActivity activity) {
		this.activity = activity;
	}

	public View getInfoWindow(Marker marker) {

		// Returning null makes the map draw its default window frame and then call getInfoContents
		// for the inside.
		return null;

	}

	public View getInfoContents(Marker marker) {
		activity.popupVisible = true;
		activity.searchButton.setSelected(false);
		activity.viewButton.setSelected(false);
		activity.settingsButton.setSelected(false);
		activity.popLayout.clearAnimation();
		activity.popLayout.setVisibility(View.GONE);
		
		LayoutInflater layout = activity.getLayoutInflater();
		View view = (layout.inflate(R.layout.static_beyondar_object_view, null));
		// markerPlaces must hold an entry for every marker shown, because the dealer is used with
		// no null check.
		DealerItem dealer = activity.markerPlaces.get(marker);
		ImageView thumbImage = (ImageView) view.findViewById(R.id.thumbImage);

		// An empty image URL becomes null so that Picasso makes no request.
		String imageUrl = !TextUtils.isEmpty(dealer.getImageUrl()) ? dealer.getImageUrl() : null;
		Picasso.with(activity).load(imageUrl).into(thumbImage);
		thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);
		((TextView) view.findViewById(R.id.headingText)).setText(dealer.getTitle());
		((TextView) view.findViewById(R.id.areaText)).setText(dealer.getArea());
		((TextView) view.findViewById(R.id.distanceText)).setText(dealer.getDistance());

		return view;

	}

}
