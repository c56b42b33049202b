/*
 * Holds one mall place parsed from a "CityCustomMain" row. Every text field defaults to "", so a
 * getter returns null only when a setter was given null. CustomLocationStore selects these items
 * by cityId, groups them by priority, and sorts and searches them by title; the mall listeners
 * read the target id and the gallery list. Several setters named after feed columns write into the
 * same field as a plainer setter, so whichever of the pair runs last decides the value.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

public class CustomLocationItem {
	/**
	 * Shared by setId and setPosition; the last one called wins, and the value stays 0 when
	 * neither runs.
	 */
	private int id = 0;
	/**
	 * Sent as the "targetId" of the "updatemis" report when a place is opened from the category
	 * screen.
	 */
	private String targetId = "";
	private String heading = "";
	private String name = "";
	private String description = "";
	private String address = "";
	/**
	 * Written both by setPhoneNumber and by setContactNo.
	 */
	private String phoneNumber = "";
	private String website = "";
	/**
	 * Latitude, longitude and distance are kept as the feed's text; an unset value is "" rather
	 * than 0, so a caller that parses them must handle the empty case.
	 */
	private String latitude = "";
	private String longitude = "";
	private String distance = "";
	private String area = "";
	private String email = "";
	private String floor = "";
	private String shopNumber = "";
	private String timings = "";
	private String logoUrl = "";
	/**
	 * Written both by setImageUrl and by setDealerImage.
	 */
	private String imageUrl = "";
	private String startDate = "";
	private String endDate = "";
	private String offerTitle = "";
	private String offerDescription = "";
	private String contentType = "";
	private String videoUrl = "";
	private String shareUrl = "";
	private String moreLink = "";
	private String thumbImage = "";
	private String contentLink = "";
	/**
	 * CustomLocationStore sorts items by this title ignoring case and searches it with a
	 * case-insensitive pattern, so a null title makes either call throw.
	 */
	private String title = "";
	/**
	 * Compared to "1" without trimming for the priority list, but trimmed when items are matched
	 * into groups. So an item with " 1" joins the "1" group yet is left out of the priority list.
	 */
	private String priority = "";
	/**
	 * Written both by setCategory and by setCatName.
	 */
	private String category = "";
	/**
	 * Matched against the requested city ignoring case, so "BLR" and "blr" select the same items.
	 */
	private String cityId = "";
	private String status = "";
	/**
	 * Starts as an empty list, so a place without a gallery returns an empty list rather than
	 * null. setImageUrls and setImages both replace it with the caller's list, and
	 * MallImageClickListener indexes it by view id.
	 */
	private ArrayList<String> imageUrls = new ArrayList<String>();
	/**
	 * Fields of the "CityCustomMain" rows. HEAD1-3 and DESC1-3 are the three title and
	 * description pairs of the details screen.
	 */
	private String dealerId = "";
	private String markerId = "";
	private String city = "";
	private String pinCode = "";
	private String customerSupport = "";
	private String pinImage = "";
	private String isBrowser = "";
	private String browserUrl = "";
	/**
	 * setHead1 to setHead3 fill title1 to title3 and setDesc1 to setDesc3 fill description1 to
	 * description3, read back through getTitle1 and getDescription1 and the like.
	 */
	private String title1 = "";
	private String description1 = "";
	private String title2 = "";
	private String description2 = "";
	private String title3 = "";
	private String description3 = "";
	private String fbLink = "";
	private String twitterLink = "";
	private String catId = "";
	private String cityName = "";
	/**
	 * Text shared along with the share url. No feed field fills it, so it stays "".
	 */
	private String shareText = "";

	/**
	 * Writes the same field as setPosition.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoneNumber() {
		return phoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getFloor() {
		return floor;
	}

	public void setFloor(String floor) {
		this.floor = floor;
	}

	public String getShopNumber() {
		return shopNumber;
	}

	public void setShopNumber(String shopNumber) {
		this.shopNumber = shopNumber;
	}

	public String getTimings() {
		return timings;
	}

	public void setTimings(String timings) {
		this.timings = timings;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getOfferTitle() {
		return offerTitle;
	}

	public void setOfferTitle(String offerTitle) {
		this.offerTitle = offerTitle;
	}

	public String getOfferDescription() {
		return offerDescription;
	}

	public void setOfferDescription(String offerDescription) {
		this.offerDescription = offerDescription;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getShareUrl() {
		return shareUrl;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public String getMoreLink() {
		return moreLink;
	}

	public void setMoreLink(String moreLink) {
		this.moreLink = moreLink;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public String getContentLink() {
		return contentLink;
	}

	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * Returns the stored list itself, so a caller that changes it changes this item.
	 */
	public ArrayList<String> getImageUrls() {
		return imageUrls;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		this.imageUrls = imageUrls;
	}

	/**
	 * The row number (S.No) of the item in its "CityCustomMain" array, kept as the id.
	 */
	public void setPosition(int position) {
		this.id = position;
	}

	public int getId() {
		return id;
	}

	public String getDescription() {
		return description;
	}

	public String getLatitude() {
		return latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public String getDistance() {
		return distance;
	}

	public String getShareText() {
		return shareText;
	}

	/**
	 * The contact number (CONTACTNO) is the phone number of the place.
	 */
	public void setContactNo(String contactNo) {
		this.phoneNumber = contactNo;
	}

	/**
	 * The dealer image (DEALERIMAGE) is the main picture the details screen loads through getImageUrl.
	 */
	public void setDealerImage(String dealerImage) {
		this.imageUrl = dealerImage;
	}

	/**
	 * The category name (CATNAME) is the category of the item.
	 */
	public void setCatName(String catName) {
		this.category = catName;
	}

	/**
	 * The gallery images (IMAGEGALLERY); the given list is kept by reference, like setImageUrls.
	 */
	public void setImages(ArrayList<String> images) {
		this.imageUrls = images;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public void setMarkerId(String markerId) {
		this.markerId = markerId;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setPinCode(String pinCode) {
		this.pinCode = pinCode;
	}

	public void setCustomerSupport(String customerSupport) {
		this.customerSupport = customerSupport;
	}

	public void setPinImage(String pinImage) {
		this.pinImage = pinImage;
	}

	public void setIsBrowser(String isBrowser) {
		this.isBrowser = isBrowser;
	}

	public void setBrowserUrl(String browserUrl) {
		this.browserUrl = browserUrl;
	}

	public void setHead1(String head1) {
		this.title1 = head1;
	}

	public String getTitle1() {
		return title1;
	}

	public void setDesc1(String desc1) {
		this.description1 = desc1;
	}

	public String getDescription1() {
		return description1;
	}

	public void setHead2(String head2) {
		this.title2 = head2;
	}

	public String getTitle2() {
		return title2;
	}

	public void setDesc2(String desc2) {
		this.description2 = desc2;
	}

	public String getDescription2() {
		return description2;
	}

	public void setHead3(String head3) {
		this.title3 = head3;
	}

	public String getTitle3() {
		return title3;
	}

	public void setDesc3(String desc3) {
		this.description3 = desc3;
	}

	public String getDescription3() {
		return description3;
	}

	public void setFbLink(String fbLink) {
		this.fbLink = fbLink;
	}

	public void setTwitterLink(String twitterLink) {
		this.twitterLink = twitterLink;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}
}
