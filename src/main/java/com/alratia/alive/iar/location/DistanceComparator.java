/*
 * Orders Place objects nearest first, measuring each with getDistanceTo against the current
 * AliveApi.latitude and AliveApi.longitude.
 */
package com.alratia.alive.iar.location;

import com.alratia.alive.offers.AliveApi;

import java.util.Comparator;

import org.gmarz.googleplaces.models.Place;

class DistanceComparator implements Comparator {
    final PlacesResultHandler handler;

    DistanceComparator(PlacesResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // This is a raw Comparator, so any element that is not a Place throws ClassCastException.
        return compareDistance((Place) o1, (Place) o2);
    }

    public int compareDistance(Place o1, Place o2){
        return Double.compare(o1.getDistanceTo(AliveApi.latitude, AliveApi.longitude),
                o2.getDistanceTo(AliveApi.latitude, AliveApi.longitude));
    }
}
