package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Plain holder of one mall or shop entry; String fields start as "" and the image list starts
 * empty, never null until set otherwise.
 */
public class CustomLocationItem {
	/**
	 * Some fields have only setters, such as id, description, latitude, longitude, distance, area,
	 * dates and status, so they cannot be read back here.
	 */
	private int id = 0;
	private String targetId = "";
	private String heading = "";
	private String name = "";
	private String description = "";
	private String address = "";
	private String phoneNumber = "";
	private String website = "";
	private String latitude = "";
	private String longitude = "";
	private String distance = "";
	private String area = "";
	private String email = "";
	private String floor = "";
	private String shopNumber = "";
	private String timings = "";
	private String logoUrl = "";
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
	private String title = "";
	/**
	 * The priority string is used as the grouping key, and "1" marks an item as priority in the
	 * store.
	 */
	private String priority = "";
	private String category = "";
	/**
	 * The city id is matched ignoring case when a city's items are selected.
	 */
	private String cityId = "";
	private String status = "";
	private ArrayList<String> imageUrls = new ArrayList<String>();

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

	public ArrayList<String> getImageUrls() {
		// The stored list itself is returned, so changes by the caller alter this item.
		return imageUrls;
	}

	public void setImageUrls(ArrayList<String> imageUrls) {
		// The given list is kept by reference, not copied.
		this.imageUrls = imageUrls;
	}
}
