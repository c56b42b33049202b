package com.alratia.alive.offers;

import java.util.Comparator;

import org.gmarz.googleplaces.models.Place;

/**
 * Orders places by distance from AliveApi's current coordinates, nearest first. Coordinates that
 * change during a sort would make the order inconsistent.
 */
class PlaceDistanceComparator implements Comparator {
    final PlacesResultRunnable owner;

    PlaceDistanceComparator(PlacesResultRunnable placesResultRunnable) {
        this.owner = placesResultRunnable;
    }

    @Override
    public int compare(Object o, Object o2) {
        return compareDistance((Place) o, (Place) o2);
    }

    public int compareDistance(Place place, Place place2) {
        return Double.compare(place.getDistanceTo(AliveApi.latitude, AliveApi.longitude), place2.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
    }
}
