package com.alratia.alive.iar.location;

import java.util.ArrayList;

/*
 * class = FilterStore
 * @desc = get/set filters loaded. To use API call, it is stored in collection.
 */
public class FilterStore {	
	//////////////////////////////////////////////////////
	// variables
	private static FilterStore instance = null;
	/**
	 * Created only by initFilters, which getInstance always calls first. No accessor exposes this
	 * list.
	 */
	private ArrayList<FilterOption> filters = null;
    
	/*
	 * constructor() - private (singleton)
	 */
	private FilterStore() {		
	}
		
	/*
	 * method = getInstance()
	 * @desc = get single instance for class
	 */
	public synchronized static FilterStore getInstance() {
		if (instance == null) {
			instance = new FilterStore();
			instance.initFilters();			
		}
		return instance;
	}
	
	/*
	 *  method = initFilters()
	 *  @desc = initialise all filters(synchronized way)
	 */
	private synchronized void initFilters() {
		if (filters == null) {
			filters = new ArrayList<FilterOption>();
		}
	}
		
	/*
	 * method = clear()
	 * @desc = clear all filters
	 */
	public synchronized void clear() {
		// Empties the list in place and keeps the same object.
		filters.removeAll(filters);		
	}
}
