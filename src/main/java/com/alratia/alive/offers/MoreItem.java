/*
 * Mutable holder for one link; only url and contentType have getters, so text and markerId can be
 * set but not read back through this class, and each setter stores whatever it is given.
 */
package com.alratia.alive.offers;

/**
 * One "MoreItem" link of a marker response: its text, marker id, url and how it opens
 * (content type "BROWSER" or "TEMPLATE"). Fields start as empty strings.
 */
public class MoreItem {
    private String text = "";
    private String markerId = "";
    private String url = "";
    private String contentType = "";

    public void setText(String text) {
        this.text = text;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
