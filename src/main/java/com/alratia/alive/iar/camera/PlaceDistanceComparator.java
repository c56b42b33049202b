package com.alratia.alive.iar.camera;

import com.alratia.alive.offers.AliveApi;

import java.util.Comparator;

import org.gmarz.googleplaces.models.Place;

/**
 * Orders places by distance from the current AliveApi coordinates; those must stay unchanged
 * during a sort to keep the order consistent.
 */
class PlaceDistanceComparator implements Comparator<Place> {

	final PlacesResultRunnable sortTask;
	
	PlaceDistanceComparator(PlacesResultRunnable sortTask) {
		this.sortTask = sortTask;
	}
	
	@Override
	public int compare(Place lhs, Place rhs) {
		return compareDistance(lhs, rhs);
	}
	
	public int compareDistance(Place l, Place r) {
		return Double.compare(l.getDistanceTo(AliveApi.latitude, 
				AliveApi.longitude), r.getDistanceTo(AliveApi.latitude, 
						AliveApi.longitude));
	}

}
