/*
 * Plain holder filled through setters; every field starts non-null, with text and image URL empty
 * and the sub-item list new and empty.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * One "FeatureData" entry of the common API: a text, an image url and its sub entries.
 */
public class FeatureGroup {
    private String text = "";
    private String imageUrl = "";
    private ArrayList<FeatureSubItem> subItems = new ArrayList<FeatureSubItem>();

    public void setText(String text) {
        this.text = text;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSubItems(ArrayList<FeatureSubItem> subItems) {
        // Keeps the given list itself, so later changes by the caller show here; a null replaces
        // the empty default.
        this.subItems = subItems;
    }
}
