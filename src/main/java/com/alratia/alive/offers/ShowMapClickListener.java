/*
 * Switches the place screen to its map view. It records placeViewMode 1, swaps the list for the
 * map layout and resets popup and button state. With no places it shows a dialog; otherwise it
 * loads every LocationStore item into activity.places, initializes the map, centers it and adds
 * markers.
 */
package com.alratia.alive.offers;

import android.view.View;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.HashMap;

class ShowMapClickListener implements View.OnClickListener
{
	final PlaceCompassMapActivity activity;
	
	ShowMapClickListener(PlaceCompassMapActivity pcma)
	{
		activity=pcma;
	}
	
	@Override
	public void onClick(View v)
	{
		// Sets the shared flag placeViewMode to 1 as soon as the map is chosen, even when there are
		// no places to show.
		AliveApi.placeViewMode = 1;
		
		activity.locationList.setVisibility(View.GONE);
		activity.mapLayout.setVisibility(View.VISIBLE);
		
		activity.popupVisible = true;
		activity.searchButton.setSelected(false);
		activity.viewButton.setSelected(false);
		activity.settingsButton.setSelected(false);
		activity.popLayout.clearAnimation();
		activity.popLayout.setVisibility(View.GONE);
		
		if(LocationStore.getInstance().size()<=0)
		{
			activity.showDialog("",false,3,"There is no place near your current location. Please change the distance by clicking on Settings.",activity.getString(R.string.ok),"");
		}
		else
		{
			try
			{
				// A fresh map replaces the previous marker lookup that
				// PlaceInfoWindowClickListener reads.
				activity.markerPlaces = new HashMap<Marker, DealerItem>();
				
				for(int i=0;i<LocationStore.getInstance().size();i++)
				{
					DealerItem item=LocationStore.getInstance().getItem(i);
					activity.places.add(item);
				}
				
				// initMap must run before map is used; the camera then centers on
				// AliveApi.latitude and longitude at zoom 10. An exception is only printed,
				// leaving the map without markers.
				activity.initMap();

				activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(AliveApi.latitude,AliveApi.longitude),10));
				activity.addMarkers(activity.places);
			}
			catch(Exception exc)
			{
				exc.printStackTrace();
			}
		}
	}	
}
