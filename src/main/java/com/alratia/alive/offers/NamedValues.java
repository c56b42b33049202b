/*
 * Mutable pair of a label and a list of value strings; the label starts as "" and the list starts
 * empty, and setValues keeps the caller's list object itself, so later changes to it show here.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * A label with its list of values: a recharge operator and its recharge amounts.
 */
public class NamedValues {
    private String label = "";
    private ArrayList<String> values = new ArrayList<String>();

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * Returns the held list itself, so changes made by the caller stay in this entry.
     */
    public ArrayList<String> getValues() {
        return values;
    }

    public void setValues(ArrayList<String> values) {
        this.values = values;
    }
}
