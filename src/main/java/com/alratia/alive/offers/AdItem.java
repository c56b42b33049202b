/*
 * Mutable record of one banner deal, filled field by field through its setters. All fields default
 * to empty strings, so an unset value reads as "" rather than null. Every value is kept as text,
 * prices and discounts included, so any arithmetic needs parsing by the reader.
 */
package com.alratia.alive.offers;

/**
 * One "ShopDealBanner" entry (banner pager of the shop results, kept in AdItemStore). Each
 * field's comment names the JSON key it is filled from. Fields start as empty strings.
 */
public class AdItem {
    /** id */
    private String id = "";
    /** dealtype (sponsored, sponsoredalive, related, offer, refer, direct) */
    private String dealType = "";
    /** dealtext */
    private String dealText = "";
    /** title */
    private String title = "";
    /** description */
    private String description = "";
    /** url */
    private String url = "";
    /** source */
    private String source = "";
    /** imageurl */
    private String imageUrl = "";
    /** price */
    private String price = "";
    /** sellingprice */
    private String sellingPrice = "";
    /** discount */
    private String discount = "";
    /** discountimage */
    private String discountImage = "";
    /** serviceid */
    private String serviceId = "";

    public String getId() {
        return id;
    }

    /**
     * Setters store the argument as given, with no trimming or null check, so a null argument
     * replaces the empty default.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getDealType() {
        return dealType;
    }

    public void setDealType(String dealType) {
        this.dealType = dealType;
    }

    public String getDealText() {
        return dealText;
    }

    public void setDealText(String dealText) {
        this.dealText = dealText;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Price and selling price are separate strings; nothing here checks that they are numbers.
     */
    public void setPrice(String price) {
        this.price = price;
    }

    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountImage(String discountImage) {
        this.discountImage = discountImage;
    }

    /**
     * Empty until setServiceId runs.
     */
    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
