package com.alratia.alive.offers;

import com.ixvevel.colombia.android.service.Item;

/**
 * 
 * Coupon Model
 * 
 */

public class Coupon {

    /**
     * Type picks the row and detail screen: "columbia" is an ad slot, "third_party" opens the
     * other detail screen. It has no default and stays null until set.
     */
    private String type;
    private String source;
    private String status;

    /**
     * All string fields except type start as empty strings, so getters other than getType never
     * return null unless null is set.
     */
    private String couponCode;
    private String description;
    private String brand;
    private String productId;
    private String brandName;
    private String category;
    private String title;
    private String imageUrl;
    private String url;
    private String offerText;
    private String expiry;
    
    /**
     * Ad loaded for a "columbia" slot; null until AdLoadListener stores one.
     */
    private Item item;

	public Coupon() {
    	this.couponCode = "";
    	this.description = "";
    	this.brand = "";
    	this.productId = "";
    	this.brandName = "";
    	this.category = "";
    	this.title = "";
    	this.imageUrl = "";
    	this.url = "";
    	this.offerText = "";
    	this.expiry = "";
    	this.source = "";
    	this.status = "";    	
	}

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    /**
     * @param couponCode the couponCode to set
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    /**
     * @param description the description to set
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * @param brand the brand to set
     */
    public void setBrand(String brand) {
        this.brand = brand;
    }

    /**
     * @return the productId
     */
    public String getProductId() {
        return productId;
    }

    /**
     * @param productId the productId to set
     */
    public void setProductId(String productId) {
        this.productId = productId;
    }

    /**
     * @return the brandName
     */
    public String getBrandName() {
        return brandName;
    }

    /**
     * @param brandName the brandName to set
     */
    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    /**
     * @param category the category to set
     */
    public void setCategory(String category) {
        this.category = category;
    }

    /**
     * @return the title
     */
    public String getTitle() {
        return title;
    }

    /**
     * @param title the title to set
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * @return the imageUrl
     */
    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * @param imageUrl the imageUrl to set
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * @return the url
     */
    public String getUrl() {
        return url;
    }

    /**
     * @param url the url to set
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * @return the offerText
     */
    public String getOfferText() {
        return offerText;
    }

    /**
     * @param offerText the offerText to set
     */
    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    /**
     * @param expiry the expiry to set
     */
    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    /**
     * @return the source
     */
    public String getSource() {
        return source;
    }

    /**
     * @param source the source to set
     */
    public void setSource(String source) {
        this.source = source;
    }

    /**
     * @return the status
     */
    public String getStatus() {
        return status;
    }

    /**
     * @param status the status to set
     */
    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * @return the couponCode
     */
    public String getCouponCode() {
        return couponCode;
    }

    /**
     * @return the description
     */
    public String getDescription() {
        return description;
    }

    /**
     * @return the expiry date, as the expiry field holds it
     */
    public String getExpiryDate() {
        return expiry;
    }
}
