package com.alratia.alive.iar.location;

/*
 * class = FilterOption
 * @desc = used to hold filter information
 */
public class FilterOption {
	//////////////////////////////////////////////////////
	// variables
	private String code = "";
	/**
	 * Text fields start as "" rather than null.
	 */
	private String description = "";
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
	 * @desc = set the subcategory id, the Places type, kept as the description (searched as the place type)
	 */
	public void setId(String id) {
		this.description = id;
	}

	/*
	 * method = setTitle()
	 * @desc = set the subcategory title, kept as the code (shown beside the name)
	 */
	public void setTitle(String title) {
		this.code = title;
	}
}
