package com.alratia.alive.iar.location;

import android.widget.CheckBox;
import android.widget.TextView;

/*
 * Class = FilterViewHolder
 * @desc = convenience class for items in filter list
 */
class FilterViewHolder { 
	/**
	 * Holds the two child views of a row, so getView skips a findViewById lookup on each bind.
	 */
	final FilterAdapter adapter;
	
	TextView code;	
	CheckBox checkBox;
	
	/*
	 * constructor()
	 */	
    FilterViewHolder(FilterAdapter adapter) {
    	this.adapter = adapter;
    	
    }
}
