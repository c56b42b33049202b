/*
 * Keeps one app-wide ordered list of CategoryGroup entries, created with the instance on the first
 * getInstance call; groups are added in order and later fetched by position, which screens receive
 * as the "catId" extra.
 */
package com.alratia.alive.iar.location;

import java.util.ArrayList;

public class CategoryRegistry {
	
	private static CategoryRegistry instance = null;
	
	private ArrayList<CategoryGroup> categories = null;
	
	private CategoryRegistry() {
		
	}
	
	public static synchronized CategoryRegistry getInstance() {
		if (instance == null) {
			instance = new CategoryRegistry();
			instance.initCategories();
		}
		return instance;
	}

	private synchronized void initCategories() {
		if (categories == null) {
			categories = new ArrayList<CategoryGroup>();
		}		
	}
	
	/**
	 * An index at or past the end yields null rather than an error; a negative index reaches get
	 * and throws IndexOutOfBoundsException.
	 */
	public synchronized CategoryGroup getCategory(int idx) {
		if (idx < categories.size()) {
			return categories.get(idx);
		}
		return null; 
	}
	
	public synchronized void addCategory(CategoryGroup category) {
		categories.add(category);
	}
	
	public synchronized void clear() {
		categories.removeAll(categories);
	}
}
