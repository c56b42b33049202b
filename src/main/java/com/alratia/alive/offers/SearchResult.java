package com.alratia.alive.offers;

/**
 * One dealer found by a search ("Locationapi" entry of a marker response in search/dealer mode).
 * Each field holds the JSON key of the same name; all start as empty strings.
 */
public class SearchResult {
    private String dealerId = "";
    private String markerId = "";
    private String title = "";
    private String city = "";
    private String email = "";
    private String website = "";
    private String contactNo = "";
    private String pinCode = "";
    private String customerSupport = "";
    private String description = "";
    private String pinImage = "";
    private String dealerImage = "";
    private String latitude = "";
    private String longitude = "";
    private String distance = "";
    private String area = "";
    private String address = "";
    private String isBrowser = "";
    private String browserUrl = "";
    private String head1 = "";
    private String desc1 = "";
    private String head2 = "";
    private String desc2 = "";
    private String head3 = "";
    private String desc3 = "";
    private String fbLink = "";
    private String twitterLink = "";

    public String getDealerId() {
        return dealerId;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public String getMarkerId() {
        return markerId;
    }

    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setCustomerSupport(String customerSupport) {
        this.customerSupport = customerSupport;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPinImage(String pinImage) {
        this.pinImage = pinImage;
    }

    public String getDealerImage() {
        return dealerImage;
    }

    public void setDealerImage(String dealerImage) {
        this.dealerImage = dealerImage;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setIsBrowser(String isBrowser) {
        this.isBrowser = isBrowser;
    }

    public void setBrowserUrl(String browserUrl) {
        this.browserUrl = browserUrl;
    }

    public void setHead1(String head1) {
        this.head1 = head1;
    }

    public void setDesc1(String desc1) {
        this.desc1 = desc1;
    }

    public void setHead2(String head2) {
        this.head2 = head2;
    }

    public void setDesc2(String desc2) {
        this.desc2 = desc2;
    }

    public void setHead3(String head3) {
        this.head3 = head3;
    }

    public void setDesc3(String desc3) {
        this.desc3 = desc3;
    }

    public void setFbLink(String fbLink) {
        this.fbLink = fbLink;
    }

    public void setTwitterLink(String twitterLink) {
        this.twitterLink = twitterLink;
    }
}
