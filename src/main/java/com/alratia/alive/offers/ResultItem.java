package com.alratia.alive.offers;

/**
 * Scan result entry. Fields start as empty strings, and name can be set but has no getter.
 */
public class ResultItem {
    private String image = "";
    private String name = "";
    private String type = "";
    private String url = "";

    public void setName(String str) {
        this.name = str;
    }

    public String getType() {
        return this.type;
    }

    public void setType(String str) {
        this.type = str;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String str) {
        this.image = str;
    }
}
