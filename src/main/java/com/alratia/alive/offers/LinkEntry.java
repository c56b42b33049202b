/*
 * Holds two strings, a gallery image URL and its link, each set by its own setter with no checks,
 * so null replaces the empty default.
 */
package com.alratia.alive.offers;

/**
 * One "ImageGallery" entry of a OneScan result: imageUrl = the JSON "imageurl", url = the JSON
 * "url". Fields start as empty strings.
 */
public class LinkEntry {
    private String imageUrl = "";
    private String url = "";

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
