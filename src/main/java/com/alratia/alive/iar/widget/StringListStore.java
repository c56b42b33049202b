/*
 * Keeps one process-wide list of strings behind a lazily created singleton. The list is created in
 * getInstance before the instance is first returned, and each instance method synchronizes on that
 * single instance.
 */
package com.alratia.alive.iar.widget;

import java.util.ArrayList;

/**
 * StringListStore which is used to store the String Array values.  
 *
 */
public class StringListStore {
	private static StringListStore instance = null;
	private ArrayList<String> items = null;

	public static synchronized StringListStore getInstance() {
		if (instance == null) {
			instance = new StringListStore();
			instance.initList();
		}
		return instance;
	}

	private void initList() {
		if (items == null) {
			items = new ArrayList<String>();
		}
	}

	/**
	 * Returns the list object itself, so changes made through it show up in the store.
	 */
	public synchronized ArrayList<String> getItems() {
		return items;
	}

	public synchronized void addItem(String item) {
		items.add(item);
	}

	public synchronized void clearItems() {
		// Removing every element the list holds leaves it empty, the same as clear().
		items.removeAll(items);
	}
}
