/*
 * Orders Place objects by ascending distance from the current AliveApi latitude and longitude, so
 * a sorted list starts with the nearest place.
 */
package com.alratia.alive.offers;

import java.util.Comparator;

import org.gmarz.googleplaces.models.Place;

class DistanceComparator implements Comparator
{
	final PlacesResultRunnable3 runnable;
	
	DistanceComparator(PlacesResultRunnable3 runnable)
	{
		this.runnable = runnable;
	}
	
	@Override
	public int compare(Object lhs, Object rhs) 
	{
		// The casts are unchecked, so any element that is not a Place throws ClassCastException.
		return compareDistance((Place)lhs, (Place)rhs);
	}

	public int compareDistance(Place location1, Place location2)
	{
		return Double.compare(location1.getDistanceTo(AliveApi.latitude, AliveApi.longitude),location2.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
	}
}
