/*
 * Mutable holder with setters only; each setter replaces its field with the value given, and a
 * null overrides the empty default.
 */
package com.alratia.alive.offers;

/**
 * One "SubData" entry of a feature group (features list of the common API). Fields start as empty
 * strings.
 */
public class FeatureSubItem {
    private String id = "";
    private String text = "";
    private String searchText = "";
    private String description = "";

    public void setId(String id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
