/*
 * Holds one ad or content item parsed from a JSON object and exposes it through the Item
 * interface. The constructor reads every field with opt calls, so missing keys give defaults
 * rather than exceptions: empty strings, zero numbers, false, and NaN for the rating. Most getters
 * return the stored value. A few derive it: the image URL is chosen from three size lists, the
 * item type is mapped from an integer ordinal, and the attribution text comes from the in-house
 * flag. The icon and image bitmaps and the clicked flag are set after parsing.
 */
package com.ixvevel.colombia.android.service;

import android.graphics.Bitmap;
import android.net.Uri;

import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.internal.Log;
import com.ixvevel.colombia.android.internal.Utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

class ContentItem implements Item {

    /**
     * The three image URL lists are in small, medium and large sizes; getImageUrl prefers mImg,
     * then sImg, then lImg.
     */
    private List<String> sImg;

    private List<String> mImg;

    private List<String> lImg;

    private String itemId;

    private String name;

    private String subTitle;

    private String url;

    private String desc;

    private String logo;

    private String price;

    /**
     * Offer price read from the "op" key and returned by getOfferPrice.
     */
    private String op;

    private String oc;

    private String tagline;

    private String offerText;

    private String brand;

    private String loc;

    /**
     * Raw ordinal of ColombiaAdManager.ITEM_TYPE, decoded by getItemType.
     */
    private Integer itemType;

    private List<String> impTrackers;

    private Double rating;

    private Long downloads;

    private Long reviews;

    private Bitmap icon;

    private Bitmap image;

    /**
     * Taken from the constructor argument and reported by returnItemUrl, which ColombiaService
     * uses to decide whether to return the URL instead of launching it.
     */
    private boolean isWebViewEnabled;

    private boolean clicked = false;

    /**
     * Filled from the "dlAndroid" key.
     */
    private String deepLink;

    private String ctaText;

    private String displayUrl;
    private String vastXml;

    private Integer duration;

    private Long views;

    private Integer platform;

    private String adAttributionIcon;

    private String adAttributionUrl;

    private String adAttributionText;

    private Boolean inhouse;

    /**
     * With a null jsonObject nothing is assigned, so object fields stay null and isWebViewEnabled
     * stays false.
     */
    public ContentItem(JSONObject jsonObject, boolean isWebViewEnabled) throws JSONException {
        if (jsonObject != null) {
            this.name = jsonObject.optString("name");
            this.subTitle = jsonObject.optString("subTitle");
            this.url = jsonObject.optString("url");
            this.price = jsonObject.optString("price");
            this.desc = jsonObject.optString("desc");
            this.oc = jsonObject.optString("oc");
            this.op = jsonObject.optString("op");
            this.tagline = jsonObject.optString("tagline");
            this.loc = jsonObject.optString("loc");
            this.logo = jsonObject.optString("logo");
            this.brand = jsonObject.optString("brand");
            this.sImg = ItemParser.jsonArrayToList(jsonObject.optJSONArray("sImg"));
            this.mImg = ItemParser.jsonArrayToList(jsonObject.optJSONArray("mImg"));
            this.lImg = ItemParser.jsonArrayToList(jsonObject.optJSONArray("lImg"));
            this.impTrackers = ItemParser.jsonArrayToList(jsonObject.optJSONArray("impTrackers"));
            this.offerText = jsonObject.optString("offerText");
            this.itemId = jsonObject.optString("itemId");
            // optInt gives 0 for a missing itemType, and getItemType then maps that 0 by ordinal.
            this.itemType = jsonObject.optInt("itemType");
            this.ctaText = jsonObject.optString("ctaText");
            // optDouble gives NaN rather than null for a missing rating, so after parsing a
            // non-null object, rating is never null.
            this.rating = jsonObject.optDouble("rating");
            this.downloads = jsonObject.optLong("downloads");
            this.reviews = jsonObject.optLong("reviews");
            this.displayUrl = jsonObject.optString("displayUrl");
            this.vastXml = jsonObject.optString("vastXml");
            this.duration = jsonObject.optInt("duration");
            this.views = jsonObject.optLong("views");
            this.platform = jsonObject.optInt("platform");
            this.adAttributionIcon = jsonObject.optString("adAttributionIcon");
            this.adAttributionText = jsonObject.optString("adAttributionText");
            this.adAttributionUrl = jsonObject.optString("adAttributionUrl");
            this.inhouse = jsonObject.optBoolean("inhouse");
            this.deepLink = jsonObject.optString("dlAndroid");
            this.isWebViewEnabled = isWebViewEnabled;
        }
    }

    @Override
    public boolean returnItemUrl() {
        return isWebViewEnabled;
    }

    protected boolean isClicked() {
        return clicked;
    }

    /**
     * Sets the clicked flag; nothing in this class clears it.
     */
    protected void performClick() {
        clicked = true;
    }

    protected String getUrl() {
        return url;
    }

    protected String getItemUrl() {
        Log.debug("GetItemURL", getUrl());
        String targetUrl = "";
        try {
            Uri uri = Uri.parse(getUrl());
            targetUrl = uri.getQueryParameter("u");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return targetUrl;
    }

    protected String getDeepLink() {
        return deepLink;
    }

    protected String getItemId() {
        return itemId;
    }

    public String getTitle() {
        return this.name;
    }

    public String getBodyText() {
        return this.desc;
    }

    public String getIconUrl() {
        return this.logo;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * Takes the first entry of the medium list if it is non-empty, else the small one, else the
     * large one. It returns null when none of them has a usable first entry.
     */
    public String getImageUrl() {
        if (this.mImg != null && this.mImg.get(0) != null && this.mImg.get(0).length() > 0) {
            return this.mImg.get(0);
        } else if (this.sImg != null && this.sImg.get(0) != null && this.sImg.get(0).length() > 0) {
            return this.sImg.get(0);
        } else if (this.lImg != null && this.lImg.get(0) != null && this.lImg.get(0).length() > 0) {
            return this.lImg.get(0);
        }
        return null;
    }

    public Bitmap getImage() {
        return image;
    }

    public void setImage(Bitmap image) {
        this.image = image;
    }

    public String getCtaText() {
        return ctaText;
    }

    public Double getStarRating() {
        return this.rating != null ? this.rating : null;
    }

    public String getBrandText() {
        return this.brand;
    }

    public String getPrice() {
        // An empty price is reported as null; getOfferPrice below does the same for op.
        return !StringUtils.isEmpty(this.price) ? this.price : null;
    }

    public String getOfferPrice() {
        return !StringUtils.isEmpty(this.op) ? this.op : null;
    }

    public String getOfferText() {
        return offerText;
    }

    /**
     * Builds a new list on each call, joined in small, medium, large order, which differs from the
     * medium-first choice in getImageUrl. Null or empty lists are skipped.
     */
    public List<String> getExtraImages() {
        List<String> imgUrls = new ArrayList<String>();
        if (this.sImg != null && this.sImg.size() > 0)
            imgUrls.addAll(this.sImg);
        if (this.mImg != null && this.mImg.size() > 0)
            imgUrls.addAll(this.mImg);
        if (this.lImg != null && this.lImg.size() > 0)
            imgUrls.addAll(this.lImg);
        return imgUrls;
    }

    public Long getDownloadsCount() {
        return this.downloads;
    }

    public Long getReviewsCount() {
        return this.reviews;
    }

    @Override
    public String getPubDate() {
        return null;
    }

    public List<String> getImpTracker() {
        return this.impTrackers;
    }

    /**
     * Compares the unboxed integer with each enum ordinal in turn. Any value that matches none
     * falls back to GENERAL, the same result as the GENERAL ordinal itself.
     */
    public ColombiaAdManager.ITEM_TYPE getItemType() {
        if (this.itemType == ColombiaAdManager.ITEM_TYPE.PRODUCT.ordinal())
            return ColombiaAdManager.ITEM_TYPE.PRODUCT;
        else if (this.itemType == ColombiaAdManager.ITEM_TYPE.CONTENT.ordinal())
            return ColombiaAdManager.ITEM_TYPE.CONTENT;
        else if (this.itemType == ColombiaAdManager.ITEM_TYPE.APP.ordinal())
            return ColombiaAdManager.ITEM_TYPE.APP;
        else if (this.itemType == ColombiaAdManager.ITEM_TYPE.GENERAL.ordinal())
            return ColombiaAdManager.ITEM_TYPE.GENERAL;
        else if (this.itemType == ColombiaAdManager.ITEM_TYPE.VIDEO.ordinal())
            return ColombiaAdManager.ITEM_TYPE.VIDEO;
        else
            return ColombiaAdManager.ITEM_TYPE.GENERAL;
    }

    @Override
    public String getDisplayUrl() {
        return this.displayUrl;
    }

    @Override
    public String getVastXml() {
        return this.vastXml;
    }

    @Override
    public Integer getDuration() {
        return this.duration;
    }

    @Override
    public Long getViewsCount() {
        return this.views;
    }

    @Override
    public Integer getPlatform() {
        return this.platform;
    }

    @Override
    public String getAdAttributionIcon() {
        return this.adAttributionIcon;
    }

    @Override
    public String getAdAttributionText() {
        // Uses the in-house flag rather than the parsed adAttributionText: in-house items read
        // "Powered by" and all others "Sponsored by". A missing inhouse key is parsed as false.
        return this.isInHouse() ? "Powered by" : "Sponsored by";
    }

    @Override
    public String getAdAttributionUrl() {
        return this.adAttributionUrl;
    }

    @Override
    public Boolean isInHouse() {
        return this.inhouse;
    }
}
