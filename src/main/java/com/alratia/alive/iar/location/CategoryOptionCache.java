/*
 * Holds one app-wide, lazily created list of CategoryOption objects; getInstance builds the
 * instance and its empty list together under the class lock, and clear empties that same list in
 * place.
 */
package com.alratia.alive.iar.location;

import java.util.ArrayList;

public class CategoryOptionCache {

	private static CategoryOptionCache instance = null;
	
	private ArrayList<CategoryOption> items = null;
	
	private CategoryOptionCache() {
		
	}
	
	public static synchronized CategoryOptionCache getInstance() {
		if (instance == null) {
			instance = new CategoryOptionCache();
			instance.initItems();
		}
		return instance;
	}

	private synchronized void initItems() {
		if (items == null) {
			items = new ArrayList<CategoryOption>();
		}		
	}
		
	public synchronized void clear() {
		items.removeAll(items);
	}
}
