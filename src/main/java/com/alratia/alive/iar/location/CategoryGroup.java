package com.alratia.alive.iar.location;

import java.util.ArrayList;

/**
 * A group shown as a featured category; only label and items are ever read here.
 */
public class CategoryGroup {

	private String name = "";
	private String label = "";
	private String code = "";
	private String image = "";
	/**
	 * Stays null until setItems is called.
	 */
	private ArrayList<CategoryOption> items = null;
	
	public void setName(String name) {
		this.name = name;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public ArrayList<CategoryOption> getItems() {
		return items;
	}
	public void setItems(ArrayList<CategoryOption> items) {
		this.items = items;
	}
	
	/**
	 * The featured category id is kept as the code.
	 */
	public void setId(String id) {
		this.code = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	/**
	 * The subcategories are the group's items (kept by reference).
	 */
	public void setSubcategories(ArrayList<CategoryOption> subcategories) {
		this.items = subcategories;
	}
}
