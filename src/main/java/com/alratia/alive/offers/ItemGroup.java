package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * One story of a "Stories" section (kept in GroupStore). The field names do not follow the
 * JSON keys; each field's comment names the key it is filled from. String fields start as empty
 * strings.
 */
public class ItemGroup {
    /** id */
    private String name = "";
    /** title */
    private String title = "";
    /** type (video, news, image, web) */
    private String imageUrl = "";
    /** description */
    private String summary = "";
    /** source */
    private String date = "";
    /** url */
    private String code = "";
    /** price */
    private String brand = "";
    /** imageurl */
    private String category = "";
    /** datetime */
    private String price = "";
    /** time */
    private String currency = "";
    /** etc */
    private String region = "";
    /** "StoriesImageGallery" entries */
    private ArrayList<ItemDetail> details = new ArrayList<ItemDetail>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public ArrayList<ItemDetail> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<ItemDetail> details) {
        this.details = details;
    }
}
