/*
 * Plain string holder for one gallery image of a story, filled field by field through the setters.
 * Only the media URL and the content type can be read back.
 */
package com.alratia.alive.offers;

/**
 * One "StoriesImageGallery" entry of a story (see ItemGroup). Each field's comment names the JSON
 * key it is filled from. Fields start as empty strings.
 */
public class ItemDetail {
    /** ID */
    private String id = "";
    /** TITLE */
    private String title = "";
    /** MEDIAURL */
    private String mediaUrl = "";
    /** SOURCEURL */
    private String sourceUrl = "";
    /** DISPLAYURL */
    private String displayUrl = "";
    /** WIDTH */
    private String width = "";
    /** HEIGHT */
    private String height = "";
    /** CONTENTTYPE ("colombia" marks an ad page) */
    private String contentType = "";
    /** SOURCE */
    private String source = "";

    /**
     * Setters store the value exactly as given, with no checks, so passing null replaces the
     * empty-string default.
     */
    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setDisplayUrl(String displayUrl) {
        this.displayUrl = displayUrl;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setSource(String source) {
        this.source = source;
    }

    /**
     * Empty string until setMediaUrl is called, never null unless null was set.
     */
    public String getMediaUrl() {
        return mediaUrl;
    }

    /**
     * Compared as text: an ad page is marked by the value "colombia", as noted on the field.
     */
    public String getContentType() {
        return contentType;
    }
}
