package com.alratia.alive.iar.location;

import com.alratia.alive.offers.AliveApi;

import java.util.Comparator;

import org.gmarz.googleplaces.models.Place;

/*
 * Class = SearchDistanceComparator
 * @desc = compares the location data based on distance value
 * @desc = sort the locations based on the lowest to highest distance
 */
class SearchDistanceComparator implements Comparator {
	/**
	 * Unused by the comparison. Distances are measured from the global AliveApi position.
	 */
	final SearchFilterActivity activity;

	SearchDistanceComparator(SearchFilterActivity activity) {
		this.activity = activity;
	}
	
	/*
	 * method = compare()
	 * @desc = cast the first and last locations respectively and compares the distance of those places 
	 */		
	@Override
	public int compare(Object o1, Object o2) {
		// Throws ClassCastException if the list holds anything other than Place objects.
		return compareDistance((Place) o1, (Place) o2);
	}

	/*
	 * method = compareDistance()
	 * @desc = convert the location data and compare the distance between lat, lng values
	 */	
	public int compareDistance(Place result1, Place result2) {
   		// Orders places nearest first. For example, places at 1.2 and 0.8 sort as 0.8 then 1.2.
   		return Double.compare(
   			result1.getDistanceTo(AliveApi.latitude, AliveApi.longitude), 		
   			result2.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
	}
}
