package com.alratia.alive.iar.location;

import java.util.ArrayList;

/*
 * class = Location Category
 * @desc = used to hold location category information (used internal, to populate categories for Api call)
 */
public class Category {
	//////////////////////////////////////////////////////
	// variables
	private String id = "";
	/**
	 * Text fields start as empty strings, not null, so reading one before it is set gives "".
	 */
	private String name = "";
	private String imageUrl = "";	
	/**
	 * Filters start as null and stay null until setFilters is called. Callers must check for null
	 * before they iterate.
	 */
	private ArrayList<FilterOption> filters = null;

	/*
	 * constructor
	 */
	public Category() {
	}

	/*
	 * method = getId()
	 * @desc = get id
	 */
	public String getId() {
		return id;
	}
	
	/*
	 * method = getName()
	 * @desc = get name
	 */
	public String getName() {
		return name;
	}
	
	/*
	 * method = setName()
	 * @desc = set name
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/*
	 * method = getImageUrl()
	 * @desc = get image url
	 */
	public String getImageUrl() {
		return imageUrl;
	}
	
	/*
	 * method = setImageUrl()
	 * @desc = set image url
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	/*
	 * method = getFilters()
	 * @desc = get filters
	 */	
	public ArrayList<FilterOption> getFilters() {
		return filters;
	}

	/*
	 * method = setFilters()
	 * @desc = set filters
	 */		
	public void setFilters(ArrayList<FilterOption> filters) {
		// The list passed in is kept by reference, so later changes by the caller show through
		// this category.
		this.filters = filters;
	}	

	/*
	 * method = setId()
	 * @desc = set the category id (sent as the serviceId of the MIS update)
	 */
	public void setId(String id) {
		this.id = id;
	}

	/*
	 * method = setImage()
	 * @desc = set the category image url, which the category grid loads
	 */
	public void setImage(String image) {
		this.imageUrl = image;
	}

	/*
	 * method = setSubcategories()
	 * @desc = set the subcategories, kept as the filters (kept by reference)
	 */
	public void setSubcategories(ArrayList<FilterOption> subcategories) {
		this.filters = subcategories;
	}
}
