package com.alratia.alive.offers;

/**
 * One "ShopDealBanner" entry (banner pager of the shop results, kept in AdItemStore).
 * The field names do not follow the JSON keys; each field's comment names the key it is filled
 * from. Fields start as empty strings.
 */
public class AdItem {
    /** id */
    private String name = "";
    /** dealtype (sponsored, sponsoredalive, related, offer, refer, direct) */
    private String title = "";
    /** dealtext */
    private String summary = "";
    /** title */
    private String imageUrl = "";
    /** description */
    private String linkUrl = "";
    /** url */
    private String date = "";
    /** source */
    private String category = "";
    /** imageurl */
    private String source = "";
    /** price */
    private String author = "";
    /** sellingprice */
    private String thumbnail = "";
    /** discount */
    private String duration = "";
    /** discountimage */
    private String views = "";
    /** serviceid */
    private String url = "";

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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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

    public void setDuration(String duration) {
        this.duration = duration;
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
}
