package com.alratia.alive.iar.location;

/**
 * A single choice inside a featured group.
 */
public class CategoryOption {
	
	private String name = "";
	private String label = "";
	private String code = "";
	/**
	 * The filter screen reads this, but nothing here sets it.
	 */
	private boolean selected = false;
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getLabel() {
		return label;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public boolean isSelected() {
		return selected;
	}

	/**
	 * The subcategory id, the Places type, is kept as the label, which the filter screen searches
	 * as the place type.
	 */
	public void setId(String id) {
		this.label = id;
	}
	/**
	 * The subcategory title is kept as the code.
	 */
	public void setTitle(String title) {
		this.code = title;
	}
}
