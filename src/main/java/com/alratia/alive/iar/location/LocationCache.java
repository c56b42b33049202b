/*
 * Stores found places in one app-wide list built on first use; every method locks the instance, so
 * threads can add, read by position and clear it without interleaving.
 */
package com.alratia.alive.iar.location;

import java.util.ArrayList;

public class LocationCache {

	private static LocationCache instance = null;
	
	private ArrayList<PlaceInfo> items = null;
	
	private LocationCache() {
		
	}
	
	public static synchronized LocationCache getInstance() {
		if (instance == null) {
			instance = new LocationCache();
			instance.initItems();
		}
		return instance;
	}

	private synchronized void initItems() {
		if (items == null) {
			items = new ArrayList<PlaceInfo>();
		}		
	}
	
	/**
	 * Positions past the end give null; negative ones reach get and throw
	 * IndexOutOfBoundsException.
	 */
	public synchronized PlaceInfo getItem(int idx) {
		if (idx < items.size()) {
			return items.get(idx);
		}
		return null; 
	}
	
	public synchronized void addItem(PlaceInfo item) {
		items.add(item);
	}
	
	public synchronized void clear() {
		items.removeAll(items);
	}
	
}
