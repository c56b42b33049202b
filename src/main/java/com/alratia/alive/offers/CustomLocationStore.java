package com.alratia.alive.offers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.TreeMap;
import java.util.regex.Pattern;

/**
 * Singleton store of every custom location; queries other than getItemsForCity work on the last
 * city selection.
 */
public class CustomLocationStore {
	private static CustomLocationStore instance = null;
	private ArrayList<CustomLocationItem> allItems = null;
	private ArrayList<CustomLocationItem> cityItems = null;
	ArrayList<CustomLocationItem> searchResults = null;
	
	private CustomLocationStore() {}
	
	public static synchronized CustomLocationStore getInstance() {
		if (instance == null) {
			instance = new CustomLocationStore();
			instance.initList();
		}
		return instance;
	}
	
	private synchronized void initList() {
		if (allItems == null)
			allItems = new ArrayList<CustomLocationItem>();
	}
	
	public synchronized void addItem(CustomLocationItem item) {
		allItems.add(item);
	}
	
	/**
	 * Selects the items of the given city; the other queries work on this selection.
	 */
	public synchronized ArrayList<CustomLocationItem> getItemsForCity(String cityId) {
		// Each call replaces the selection; getPriorityItems, getGroupedItems and search throw
		// until this has run once.
		cityItems = new ArrayList<CustomLocationItem>();
		for (int i = 0; i < allItems.size(); i++) {
			if (cityId.equalsIgnoreCase(allItems.get(i).getCityId()))
				cityItems.add(allItems.get(i));
		}
		return cityItems;
	}
	
	/**
	 * Returns the selected items with priority "1", sorted by title.
	 */
	@SuppressWarnings("unchecked")
	public synchronized ArrayList<CustomLocationItem> getPriorityItems() {
		ArrayList<CustomLocationItem> list = new ArrayList<CustomLocationItem>();
		for (int i = 0; i < cityItems.size(); i++) {
			// The priority must be exactly "1", ignoring case, with no trimming.
			if (cityItems.get(i).getPriority().equalsIgnoreCase("1"))
				list.add(cityItems.get(i));
		}
		Collections.sort(list, new CustomLocationTitleComparator(this));
		return list;
	}
	
	/**
	 * Groups the selected items by priority.
	 */
	public synchronized TreeMap<String, ArrayList<CustomLocationItem>> getGroupedItems() {
		// Keys repeat once per item, so each group is rebuilt for every duplicate key and the map
		// put overwrites it with the same contents.
		ArrayList<String> keys = new ArrayList<String>();
		ArrayList<String> categories = new ArrayList<String>();
		for (int i = 0; i < cityItems.size(); i++) {
			keys.add(cityItems.get(i).getPriority());
			categories.add(cityItems.get(i).getCategory());
		}
		HashMap<String, ArrayList<CustomLocationItem>> map = new HashMap<String, ArrayList<CustomLocationItem>>();
		for (int i = 0; i < keys.size(); i++) {
			ArrayList<CustomLocationItem> group = new ArrayList<CustomLocationItem>();
			for (int j = 0; j < cityItems.size(); j++) {
				// Grouping trims and ignores case, but the map key is the untrimmed priority, so
				// "1" and " 1" give two keys holding the same items.
				if (keys.get(i).trim().equalsIgnoreCase(cityItems.get(j).getPriority().trim()))
					group.add(cityItems.get(j));
			}
			map.put(keys.get(i), group);
		}
		// Copying into a TreeMap orders the groups by the priority string, so "10" sorts before
		// "2".
		return new TreeMap<String, ArrayList<CustomLocationItem>>(map);
	}
	
	/**
	 * Finds the selected items whose name contains the text, ignoring case.
	 */
	public synchronized ArrayList<CustomLocationItem> search(String text) {
		searchResults = new ArrayList<CustomLocationItem>();
		for (int i = 0; i < cityItems.size(); i++) {
			// Pattern.quote makes the text match literally, so "a.b" matches only a dot; empty or
			// blank text matches every selected item.
			if (cityItems.get(i).getTitle().trim().matches("(?i).*" + Pattern.quote(text.trim()) + ".*"))
				searchResults.add(cityItems.get(i));
		}
		return searchResults;
	}
	
	/**
	 * Returns the last search result list, or null before any search.
	 */
	public synchronized ArrayList<CustomLocationItem> getSearchResults() {
		return searchResults;
	}
	
	public synchronized void clear() {
		// Empties only the full list; the city selection and search results keep their items.
		allItems.removeAll(allItems);
	}

	/**
	 * Returns the places shown on the mall map and the mall compass, which the details screen
	 * also opens by index ("map"): the last city selection, or every item before any city was
	 * selected. The list itself is returned, not a copy.
	 */
	public synchronized ArrayList<CustomLocationItem> getMapPlaces() {
		return (cityItems != null) ? cityItems : allItems;
	}
}
