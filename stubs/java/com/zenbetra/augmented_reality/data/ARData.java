// Stand-in for the zenbetra augmented-reality library: the shared AR data (markers, radius, the
// current location). It keeps the markers it is given; the AR screen draws them.
package com.zenbetra.augmented_reality.data;

import android.location.Location;

import com.zenbetra.augmented_reality.ui.Marker;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ARData {

	/** The markers, keyed by name and position (the same place given again replaces the old one). */
	public static Map<String, Marker> markerList = new ConcurrentHashMap<String, Marker>();

	/** Radius of the view in km; 0 or less shows every marker. */
	private static volatile double radius = 0;
	private static volatile Location currentLocation;

	private ARData() {
	}

	public static void setRadius(double radiusKm) {
		radius = radiusKm;
	}

	public static double getRadius() {
		return radius;
	}

	public static void setCurrentLocation(Location location) {
		currentLocation = location;
	}

	public static Location getCurrentLocation() {
		return currentLocation;
	}

	public static void addMarkers(List<Marker> markers) {
		if (markers == null) {
			return;
		}
		Map<String, Marker> list = markerList;
		for (Marker m : markers) {
			if (m != null) {
				list.put(m.getName() + "@" + m.getLatitude() + "," + m.getLongitude(), m);
			}
		}
	}

	public static List<Marker> getMarkers() {
		return new ArrayList<Marker>(markerList.values());
	}
}
