package com.alratia.alive.offers;

/**
 * Every field starts as an empty string, so a getter returns "" rather than null until a setter
 * runs.
 */
public class OfferItem {
    /**
     * The id sent with tracking requests and passed to the offer screen.
     */
    private  String offerId = "";
    private  String title = "";
    private  String imageUrl = "";
    private  String iconUrl = "";
    private  String trackUrl = "";
    private  String clickUrl = "";
    /**
     * Reward, country, platform, category, status, description, package name and label have
     * setters but no getters, so stored values are not read back here.
     */
    private  String reward = "";
    private  String payout = "";
    private  String country = "";
    private  String platform = "";
    private  String packageName = "";
    private  String category = "";
    private  String status = "";
    private  String description = "";
    private  String extra = "";
     /**
      * Name is separate from title and has its own getter and setter.
      */
     private String name = "";
     private  String label = "";

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getTrackUrl() {
        return trackUrl;
    }

    public void setTrackUrl(String trackUrl) {
        this.trackUrl = trackUrl;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getPayout() {
        return payout;
    }

    public void setPayout(String payout) {
        this.payout = payout;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public void setCategory(String category) {
        this.category = category;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

}
