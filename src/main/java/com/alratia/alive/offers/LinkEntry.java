package com.alratia.alive.offers;

/**
 * One "ImageGallery" entry of a OneScan result: link = the JSON "imageurl", label = the JSON
 * "url". Fields start as empty strings.
 */
public class LinkEntry {
    private String link = "";
    private String label = "";

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
