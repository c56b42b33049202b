package com.alratia.alive.iar.location;

import com.alratia.alive.offers.AliveApi;

import java.util.Comparator;

import org.gmarz.googleplaces.models.Place;

/*
 * Class = FreeSearchDistanceComparator
 * @desc = compares the location data based on distance value
 * @desc = sort the locations based on the lowest to highest distance
 */
class FreeSearchDistanceComparator implements Comparator {
	final FreeLocationSearchActivity activity;

	/**
	 * The activity is kept but not used, because distance comes from the global AliveApi position.
	 */
	FreeSearchDistanceComparator(FreeLocationSearchActivity activity) {
		this.activity = activity;
	}

	/*
	 * method = compare()
	 * @desc = cast the first and last locations respectively and compares the distance of those places 
	 */
	@Override
	public int compare(Object o1, Object o2) {
		// Both objects must be Place, or the cast throws.
		return compareDistance((Place) o1, (Place) o2);
	}

	/*
	 * method = compareDistance()
	 * @desc = convert the location data and compare the distance between lat, lng values
	 */	
	public int compareDistance(Place result1, Place result2) {
   		// Sorts nearest first from AliveApi.latitude and longitude. For example, distances 5.0 and
   		// 2.5 order as 2.5 then 5.0.
   		return Double.compare(
   			result1.getDistanceTo(AliveApi.latitude, AliveApi.longitude), 		
   			result2.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
	}
}
