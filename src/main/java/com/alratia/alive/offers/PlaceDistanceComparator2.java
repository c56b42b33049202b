/*
 * Orders places nearest first by comparing each one's distance to the global AliveApi latitude and
 * longitude. These are read again on every comparison, so they must not change during a sort.
 */
package com.alratia.alive.offers;

import java.util.Comparator;

import org.gmarz.googleplaces.models.Place;

class PlaceDistanceComparator2 implements Comparator<Place> {
	
	final PlacesResultRunnable2 owner;
	
	PlaceDistanceComparator2(PlacesResultRunnable2 or){
		owner = or;
	}
	
    @Override
    public int compare(Place left, Place right) {
        return compareDistance(left, right);   
    }

    public int compareDistance(Place left, Place right) {
        return Double.compare(left.getDistanceTo(AliveApi.latitude,AliveApi.longitude),
                right.getDistanceTo(AliveApi.latitude,AliveApi.longitude));
    }	
}
