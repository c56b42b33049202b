package com.alratia.alive.offers;

/**
 * A mall city of the "CityCustom" list. Fields start as empty strings, and cityName can be set but
 * has no getter.
 */
public class ResultItem {
    private String backgroundImageUrl = "";
    private String cityName = "";
    private String cityId = "";
    private String buttonImageUrl = "";

    public void setCityName(String str) {
        this.cityName = str;
    }

    public String getCityId() {
        return this.cityId;
    }

    public void setCityId(String str) {
        this.cityId = str;
    }

    public String getButtonImageUrl() {
        return this.buttonImageUrl;
    }

    public void setButtonImageUrl(String str) {
        this.buttonImageUrl = str;
    }

    public String getBackgroundImageUrl() {
        return this.backgroundImageUrl;
    }

    public void setBackgroundImageUrl(String str) {
        this.backgroundImageUrl = str;
    }
}
