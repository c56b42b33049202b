/*
 * Plain data holder for one offer: every field is a String that starts as the empty string and is
 * filled through setters. Only some fields have getters. A getter returns "" until its setter
 * runs, and null if null was passed in, since setters store values without checks.
 */
package com.alratia.alive.offers;

public class OfferItem {
    /**
     * Read by the click listeners and ad callbacks in this package and passed on as the offerId
     * extra to OfferActivity or OpService.
     */
    private  String offerId = "";
    private  String offerType = "";
    private  String title = "";
    private  String description = "";
    private  String source = "";
    private  String thumbnail = "";
    /**
     * Reward, country, platform, category, status, package name and label have
     * setters but no getters, so stored values are not read back here.
     */
    private  String reward = "";
    /**
     * Kept as a string; any numeric parsing is left to readers of getOfferAmount.
     */
    private  String offerAmount = "";
    private  String country = "";
    private  String platform = "";
    private  String packageName = "";
    private  String category = "";
    private  String status = "";
    private  String offerText = "";
     /**
      * Name has both a getter and a setter, unlike label next to it.
      */
     private String name = "";
     private  String label = "";

    /**
     * Offer fields that only the offer feed sets; the bundle id is the package of an app offer.
     */
    private  String applicability = "";
    /**
     * Duration through instructionText are written by setters only and never read inside this
     * class.
     */
    private  String duration = "";
    private  String instructions = "";
    private  String trxCount = "";
    private  String viewMax = "";
    private  String interaction = "";
    private  String instructionText = "";
    private  String bundleId = "";
    /**
     * Setter only, like most fields in this group.
     */
    private  String videoType = "";

    public void setLabel(String label) {
        this.label = label;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Returns "" for an item whose id was never set, and callers would send that value as the
     * offerId extra.
     */
    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getOfferType() {
        return offerType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    /**
     * Returns the thumbnail exactly as set; no URL or path checks happen here.
     */
    public String getThumbnail() {
        return thumbnail;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public String getOfferAmount() {
        return offerAmount;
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

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * Offer text is stored separately from description; neither is derived from the other.
     */
    public String getOfferText() {
        return offerText;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    /**
     * Overwrites the amount with no validation; an empty or non-numeric string is kept as is.
     */
    public void setOfferAmount(String offerAmount) {
        this.offerAmount = offerAmount;
    }

    public void setOfferText(String offerText) {
        this.offerText = offerText;
    }

    public void setApplicability(String applicability) {
        this.applicability = applicability;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }

    public void setTrxCount(String trxCount) {
        this.trxCount = trxCount;
    }

    public void setViewMax(String viewMax) {
        this.viewMax = viewMax;
    }

    public void setInteraction(String interaction) {
        this.interaction = interaction;
    }

    public void setInstructionText(String instructionText) {
        this.instructionText = instructionText;
    }

    /**
     * The only getter among the feed-only fields.
     */
    public String getBundleId() {
        return bundleId;
    }

    public void setBundleId(String bundleId) {
        this.bundleId = bundleId;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }
}
