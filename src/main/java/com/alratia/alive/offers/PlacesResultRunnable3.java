/*
 * Turns a finished Places query on the keyword screen into UI. On success it refills LocationStore
 * with the places, nearest first, and opens MapListActivity. Every other status shows a matching
 * toast and leaves the screen as it is. It reads placesResult from the task's activity, so it must
 * run only after a fetch stored a result there.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.iar.location.LocationStore;
import com.alratia.alive.iar.location.MapListActivity;
import com.alratia.alive.iar.location.PlaceItem;

import java.util.Collections;
import java.util.List;

import org.gmarz.googleplaces.models.Place;
import org.gmarz.googleplaces.models.Result;

class PlacesResultRunnable3 implements Runnable 
{
	final FetchPlacesTask task;
	
	PlacesResultRunnable3(FetchPlacesTask task)
	{
		this.task = task;
	}
	
	@Override
	public void run() 
	{
		// Each status code has its own branch, and any code not listed falls through to the
		// generic "No result found." toast.
		if(task.activity.placesResult.getStatusCode() == Result.StatusCode.OK) 
    	{	
    				// Cleared before filling, so the map list shows only this query's places.
    				LocationStore.getInstance().clear();
    				
    				List<Place> results = task.activity.placesResult.getPlaces();
    				
    				// Distance is measured from the AliveApi coordinates at sort time, the same
    				// ones used for each item's distance below.
    				Collections.sort(results, new DistanceComparator(this));
	 		 
    				for (Place place : results) {
		 			
    					PlaceItem location = new PlaceItem();
    					
						location.setName(place.getName());
						location.setAddress(place.getAddress());
						location.setType(place.getType());
						location.setReference(place.getReference());
						location.setRating(place.getRating());
						location.setDistance(place.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
						location.setLatitude(place.getLatitude());
						location.setLongitude(place.getLongitude());
					
						LocationStore.getInstance().addLocation(location);
	
					}

    				// The query text and the scanned marker id go along to the map list, and the
    				// keyword screen is finished so Back does not return to it.
    				Intent intent = new Intent(task.activity,MapListActivity.class);
    				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    				intent.putExtra("catId",0);
    				intent.putExtra("catType","general");
    				intent.putExtra("type","scan");
    				intent.putExtra("text",task.query);
    				intent.putExtra("markerid",AliveApi.scannedMarkerId);
    				task.activity.startActivity(intent);
    				
    				task.activity.finish();
    	}
		else if(task.activity.placesResult.getStatusCode() == Result.StatusCode.ZeroResults) 
		{
		 		Toast.makeText(task.activity, "Sorry no places found. Try to change the types of places.", Toast.LENGTH_SHORT).show();
		}
		else if(task.activity.placesResult.getStatusCode() == Result.StatusCode.Unknown) 
		{
    		Toast.makeText(task.activity, "Sorry unknown error occured.", Toast.LENGTH_SHORT).show();
		}
		else if(task.activity.placesResult.getStatusCode() == Result.StatusCode.OverQueryLimit)
		{
    		Toast.makeText(task.activity, "Sorry query limit to google places is reached", Toast.LENGTH_SHORT).show();
		}
		else if(task.activity.placesResult.getStatusCode() == Result.StatusCode.RequestDenied)
		{
			Toast.makeText(task.activity, "Request is denied", Toast.LENGTH_SHORT).show();
		}
		else if(task.activity.placesResult.getStatusCode() == Result.StatusCode.InvalidRequest) 
		{ 
    		Toast.makeText(task.activity, "Invalid Request", Toast.LENGTH_SHORT).show();
		} 
		else 
		{
    		Toast.makeText(task.activity, "No result found.", Toast.LENGTH_SHORT).show();
		}
	}
};
