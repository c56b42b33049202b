/*
 * Sorts places nearest first by their distance to the global AliveApi position, for SmsPlacesTask.
 * Equal distances compare as equal, so Collections.sort keeps those places in their original
 * order.
 */
package com.alratia.alive.offers;

import java.util.Comparator;

import org.gmarz.googleplaces.models.Place;

class SmsPlaceDistanceComparator implements Comparator<Place> {

	final SmsPlacesTask owner;

	SmsPlaceDistanceComparator(SmsPlacesTask owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Place left, Place right) {		
		return compareDistance(left, right);
	}
	
	public int compareDistance(Place left, Place right) {
		return Double.compare(left.getDistanceTo(AliveApi.latitude,
				AliveApi.longitude), right.getDistanceTo(AliveApi.latitude,
				AliveApi.longitude));
	}

}
