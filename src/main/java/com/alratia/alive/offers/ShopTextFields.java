/*
 * Mutable holder for a title, subtitle and description. All three start as empty strings, so the
 * getters return non-null until a setter stores null; setters keep the value as given.
 */
package com.alratia.alive.offers;

public class ShopTextFields {

    private String title;
    private String subtitle;
    private String description;

    public ShopTextFields() {
        title = "";
        subtitle = "";
        description = "";
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
