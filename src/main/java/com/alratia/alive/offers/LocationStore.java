/*
 * Keeps one process-wide list of DealerItem objects, created on the first getInstance call. Each
 * method locks the store, so adds, reads and clears run one at a time.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

public class LocationStore {
	private ArrayList<DealerItem> items = null;
	private static LocationStore instance = null;
	
	private LocationStore() {};
	
	public static synchronized LocationStore getInstance() {
		if (instance == null) {
			instance = new LocationStore();
			instance. initList();
		}
		return instance;
	}
	
	private synchronized void initList() {
		if (items == null) 
			items = new ArrayList<DealerItem>();
	}

	public synchronized int size() {
		return items.size();
	}
	
	/**
	 * Returns the item at the given index, or null when the index is past the end.
	 */
	public synchronized DealerItem getItem(int id) {
		// Only the upper bound is checked: with three items getItem(3) returns null, but a
		// negative id throws.
		if (id < items.size())
			return items.get(id);
		else
			return null;
	}
	
	public synchronized void addItem(DealerItem item) {
		items.add(item);
	}
	
	public synchronized void clear() {
		items.removeAll(items);		
	}
}
