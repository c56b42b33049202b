package com.alratia.alive.offers;

import java.util.ArrayList;

import com.ixvevel.colombia.android.service.Item;

/**
 * One entry of a OneScan result section (shop, deals, movie, search, ... kept in ShopCache under
 * "A1".."A7"). The field names do not follow the JSON keys; each field's comment names the key
 * it is filled from (deal/shop entries, or movie entries for section "A1"). String fields start
 * as empty strings.
 */
public class ShopProduct {
    /** id */
    private String name = "";
    /** title */
    private String title = "";
    /** description */
    private String summary = "";
    /** source (shop name; "colombia" marks an ad slot) */
    private String imageUrl = "";
    /** url */
    private String linkUrl = "";
    /** price */
    private String date = "";
    /** imageurl */
    private String category = "";
    /** sellingprice */
    private String subtitle = "";
    /** discount ("0" = none) */
    private String source = "";
    /** discountimage */
    private String duration = "";
    /** expirydate */
    private String author = "";
    /** dealfrom */
    private String thumbnail = "";
    /** couponcode */
    private String views = "";
    /** couponapply */
    private String url = "";
    /** clickurl */
    private String type = "";
    /** fav ("1" = favourite) */
    private String status = "";
    /** movie year */
    private String caption = "";
    /** movie released */
    private String iconUrl = "";
    /** movie runtime */
    private String label = "";
    /** movie genre */
    private String badge = "";
    /** movie director */
    private String color = "";
    /** movie writer */
    private String rating = "";
    /** movie actors */
    private String price = "";
    /** movie plot */
    private String currency = "";
    /** movie poster */
    private String brand = "";
    /** movie rating */
    private String sku = "";
    /** movie rated */
    private String region = "";
    /** movie language */
    private String language = "";
    /** movie votes */
    private String expiry = "";
    /** movie type */
    private String startTime = "";
    /** movie awards */
    private String endTime = "";
    /** movie ticketurl */
    private String location = "";
    /** movie ticketprice */
    private String keywords = "";
    /** movie isticket ("OK" shows tickets) */
    private String tags = "";
    /** "ImageGallery" entries (imageurl, url) */
    private ArrayList<LinkEntry> subItems = new ArrayList<LinkEntry>();
    /** Colombia paid item shown in this slot, null for a normal entry */
    private Item item = null;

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

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getViews() {
        return views;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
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

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public ArrayList<LinkEntry> getSubItems() {
        return subItems;
    }

    public void setSubItems(ArrayList<LinkEntry> subItems) {
        this.subItems = subItems;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }
}
