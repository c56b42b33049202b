package com.alratia.alive.iar.location;

import java.util.ArrayList;

/*
 * class = CategoryStore
 * @desc = get/set categories loaded. To use API call, it is stored in collection.
 */
public class CategoryStore {	
	//////////////////////////////////////////////////////
	// variables
	private static CategoryStore instance = null;
	/**
	 * Stays null until initCategories runs, and getInstance always runs it before handing the
	 * instance out.
	 */
	private ArrayList<Category> categories = null;
    
	/*
	 * constructor() - private (singleton)
	 */
	private CategoryStore() {
		
	}
	
	/*
	 * method = getInstance()
	 * @desc = get single instance for class
	 */
	public synchronized static CategoryStore getInstance() {
		// Both calls run under the class lock, so only one instance is ever made and it is never
		// returned without its list.
		if (instance == null) {
			instance = new CategoryStore();
			instance.initCategories();
		}
		return instance;
	}
	
	/*
	 *  method = initCategories()
	 *  @desc = initialise all categories(synchronized way)
	 */
	private synchronized void initCategories() {
		if (categories == null) {
			categories = new ArrayList<Category>();
		}
	}
	
	/*
	 * method = size()
	 * @desc = collection size synchronize way
	 */
	public synchronized int size() {
		return categories.size();
	}
	
	/*
	 * method = getCategory()
	 * @desc = get specified category
	 */
	public synchronized Category getCategory(int index) {
		Category item = null;		
    	// A negative index still fails here, because only the upper bound is checked.
    	if (index < categories.size() ) {
    		// An index at or past the end gives null instead of throwing.
    		item = categories.get(index);
    	}
		return item;    	
	}
	
	/*
	 * method = addCategory()
	 * @desc = add category
	 */
	public synchronized void addCategory (Category item) {
		categories.add(item);
	}
	
	/*
	 * method = clear()
	 * @desc = clear all categories
	 */
	public synchronized void clear() {
		// Removing the list from itself leaves it empty. The same list object is kept, so callers
		// holding it see the change.
		categories.removeAll(categories);		
	}
}
