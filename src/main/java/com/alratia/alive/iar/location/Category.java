package com.alratia.alive.iar.location;

import java.util.ArrayList;

/*
 * class = Location Category
 * @desc = used to hold location category information (used internal, to populate categories for Api call)
 */
public class Category {
	//////////////////////////////////////////////////////
	// variables
	private String code = "";
	/**
	 * Text fields start as empty strings, not null, so reading one before it is set gives "".
	 */
	private String description = "";
	private String name = "";	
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
	 * method = getCode()
	 * @desc = get code
	 */
	public String getCode() {
		return code;
	}
	
	/*
	 * method = setCode()
	 * @desc = set code
	 */
	public void setCode(String code) {
		this.code = code;
	}
	
	/*
	 * method = getDescription()
	 * @desc = get description
	 */
	public String getDescription() {
		return description;
	}
	
	/*
	 * method = setDescription()
	 * @desc = set description
	 */
	public void setDescription(String description) {
		this.description = description;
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
	 * @desc = set the category id, kept as the code (sent as the serviceId of the MIS update)
	 */
	public void setId(String id) {
		this.code = id;
	}

	/*
	 * method = setImage()
	 * @desc = set the category image; the category grid loads getName() as the image url
	 */
	public void setImage(String image) {
		this.name = image;
	}

	/*
	 * method = setSubcategories()
	 * @desc = set the subcategories, kept as the filters (kept by reference)
	 */
	public void setSubcategories(ArrayList<FilterOption> subcategories) {
		this.filters = subcategories;
	}
}
