/*
 * Plain data holder for one story. Every scalar field is a string taken from the parsed JSON, and
 * the gallery entries sit in a list beside them. No setter checks its argument, so a null passed
 * in replaces the empty-string default, and the matching getter then returns that null.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * One story of a "Stories" section (kept in GroupStore). Each field's comment names the JSON key
 * it is filled from. String fields start as empty strings.
 */
public class ItemGroup {
    /** id */
    private String id = "";
    /** title */
    private String title = "";
    /** type (video, news, image, web) */
    private String type = "";
    /** description */
    private String description = "";
    /** source */
    private String source = "";
    /** url */
    private String url = "";
    /** price */
    private String price = "";
    /** imageurl */
    private String imageUrl = "";
    /** datetime */
    private String dateTime = "";
    /** time */
    private String time = "";
    /** etc */
    private String etc = "";
    /** "StoriesImageGallery" entries */
    private ArrayList<ItemDetail> details = new ArrayList<ItemDetail>();

    /**
     * Getters return the empty string until the matching setter has run.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    /**
     * Stored as given; no check limits it to the kinds listed on the field.
     */
    public void setType(String type) {
        this.type = type;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getEtc() {
        return etc;
    }

    public void setEtc(String etc) {
        this.etc = etc;
    }

    /**
     * Returns the stored list itself, not a copy, so entries a caller adds become part of this
     * story.
     */
    public ArrayList<ItemDetail> getDetails() {
        return details;
    }

    /**
     * Keeps the caller's list by reference, so later changes to it show here. Passing null makes
     * getDetails return null instead of the empty list the field starts with.
     */
    public void setDetails(ArrayList<ItemDetail> details) {
        this.details = details;
    }
}
