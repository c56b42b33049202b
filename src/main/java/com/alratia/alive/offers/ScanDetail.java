package com.alratia.alive.offers;

/**
 * Plain data holder for one scan detail. String fields stay null until set, count starts at 0,
 * selected starts false, and id is 0 by default.
 */
public class ScanDetail {
    private String address;
    private String category;
    private int count = 0;
    private String distance;
    private String hours;
    private int id;
    private String imageUrl;
    private String label;
    private String note;
    private String phone;
    private boolean selected = false;
    private String website;

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String str) {
        this.address = str;
    }

    public String getPhone() {
        return this.phone;
    }

    public void setPhone(String str) {
        this.phone = str;
    }

    public String getCategory() {
        return this.category;
    }

    public void setCategory(String str) {
        this.category = str;
    }

    public String getWebsite() {
        return this.website;
    }

    public void setWebsite(String str) {
        this.website = str;
    }

    public String getDistance() {
        return this.distance;
    }

    public void setHours(String str) {
        this.hours = str;
    }

    public String getHours() {
        return this.hours;
    }

    public void setDistance(String str) {
        this.distance = str;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public String getNote() {
        return this.note;
    }

    public void setNote(String str) {
        this.note = str;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean z) {
        this.selected = z;
    }

    public int getCount() {
        return this.count;
    }

    public void setCount(int i) {
        this.count = i;
    }

    public int getId() {
        return this.id;
    }

    public void setId(int i) {
        this.id = i;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String str) {
        this.label = str;
    }
}
