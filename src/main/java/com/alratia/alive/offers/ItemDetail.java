package com.alratia.alive.offers;

/**
 * One "StoriesImageGallery" entry of a story (see ItemGroup). The field names do not follow the
 * JSON keys; each field's comment names the key it is filled from. Fields start as empty strings.
 */
public class ItemDetail {
    /** ID */
    private String name = "";
    /** TITLE */
    private String value = "";
    /** MEDIAURL */
    private String unit = "";
    /** SOURCEURL */
    private String label = "";
    /** DISPLAYURL */
    private String hint = "";
    /** WIDTH */
    private String code = "";
    /** HEIGHT */
    private String format = "";
    /** CONTENTTYPE ("colombia" marks an ad page) */
    private String version = "";
    /** SOURCE */
    private String note = "";

    public void setName(String name) {
        this.name = name;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getUnit() {
        return unit;
    }

    public String getVersion() {
        return version;
    }
}
