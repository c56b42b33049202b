package com.alratia.alive.iar.location;

/*
 * class = FilterOption
 * @desc = used to hold filter information
 */
public class FilterOption {
	//////////////////////////////////////////////////////
	// variables
	private String title = "";
	/**
	 * Text fields start as "" rather than null.
	 */
	private String placeType = "";
	private String name = "";	
	/**
	 * This is the state shown by the filter checkbox. FilterCheckListener writes it back when the
	 * box is clicked.
	 */
	private boolean checked = false;
	
	/*
	 * constructor()
	 */
	public FilterOption() {
	}
	
	/*
	 * method = getTitle()
	 * @desc = get title
	 */
	public String getTitle() {
		return title;
	}
	
	/*
	 * method = getPlaceType()
	 * @desc = get place type
	 */
	public String getPlaceType() {
		return placeType;
	}
	
	/*
	 * method = setPlaceType()
	 * @desc = set place type
	 */
	public void setPlaceType(String placeType) {
		this.placeType = placeType;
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
	 * method = isChecked()
	 * @desc = check whether the filter is checked
	 */
	public boolean isChecked() {
		return checked;
	}
	
	/*
	 * method = setChecked()
	 * @desc = set the filter check status
	 */
	public void setChecked(boolean checked) {
		this.checked = checked;
	}		

	/*
	 * method = setId()
	 * @desc = set the subcategory id, the Places type, kept as the place type (searched)
	 */
	public void setId(String id) {
		this.placeType = id;
	}

	/*
	 * method = setTitle()
	 * @desc = set the subcategory title, kept as the title (shown beside the name)
	 */
	public void setTitle(String title) {
		this.title = title;
	}
}
