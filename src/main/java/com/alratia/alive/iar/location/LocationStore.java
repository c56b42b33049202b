package com.alratia.alive.iar.location;

import java.util.ArrayList;

/*
 * class = LocationStore
 * @desc = get/set locations loaded. To use API call, it is stored in collection.
 */
public class LocationStore {	
	//////////////////////////////////////////////////////
	// variables
	private static LocationStore instance = null;
	/**
	 * Created only in initLocations, which getInstance calls before returning.
	 */
	private ArrayList<PlaceItem> locations = null;
    
	/*
	 * constructor() - private (singleton)
	 */
	private LocationStore() {
		
	}
	
	/*
	 * method = getInstance()
	 * @desc = get single instance for class
	 */
	public synchronized static LocationStore getInstance() {
		if (instance == null) {
			// Creation and list setup both happen under the class lock, so exactly one ready
			// instance exists.
			instance = new LocationStore();
			instance.initLocations();
		}
		return instance;
	}
	
	/*
	 *  method = initLocations()
	 *  @desc = initialise all locations(synchronized way)
	 */
	private synchronized void initLocations() {
		if (locations == null) {
			locations = new ArrayList<PlaceItem>();
		}
	}
	
	/*
	 * method = size()
	 * @desc = collection size synchronize way
	 */
	public synchronized int size() {
		return locations.size();
	}
	
	/*
	 * method = getLocation()
	 * @desc = get specified location
	 */
	public synchronized PlaceItem getLocation(int index) {
		PlaceItem item = null;		
    	// Only the upper bound is checked, so a negative index throws.
    	if (index < locations.size() ) {
    		// An index past the end returns null instead of throwing.
    		item = locations.get(index);
    	}
		return item;    	
	}
	
	/*
	 * method = addLocation()
	 * @desc = add location
	 */
	public synchronized void addLocation (PlaceItem item) {
		locations.add(item);
	}
	
	/*
	 * method = clear()
	 * @desc = clear all locations
	 */
	public synchronized void clear() {
		// Empties the list in place, so callers that hold the list see it become empty.
		locations.removeAll(locations);		
	}
}
