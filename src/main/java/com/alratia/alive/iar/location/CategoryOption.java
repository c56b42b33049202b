package com.alratia.alive.iar.location;

/**
 * A single choice inside a featured group.
 */
public class CategoryOption {
	
	private String name = "";
	private String placeType = "";
	private String title = "";
	/**
	 * The filter screen reads this; its checkbox sets it.
	 */
	private boolean selected = false;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getPlaceType() {
		return placeType;
	}
	public void setPlaceType(String placeType) {
		this.placeType = placeType;
	}
	public String getTitle() {
		return title;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	/**
	 * The subcategory id is the Places type, which the filter screen searches.
	 */
	public void setId(String id) {
		this.placeType = id;
	}
	/**
	 * The subcategory title, shown by the filter screen.
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
