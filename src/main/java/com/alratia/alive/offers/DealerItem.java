/*
 * Holds one dealer or piece of marker content parsed from a "Locationapi" row. Every text field
 * defaults to "", so a getter returns null only when a setter was given null. LocationStore keeps
 * these items in the order they are added. Two pairs of setters share a field: setId and
 * setPosition both write id, and setImageUrl and setDealerImage both write imageUrl, so the later
 * call of each pair wins.
 */
package com.alratia.alive.offers;

public class DealerItem {
	/**
	 * Read by both getId and getIndex. It stays 0 unless setId or setPosition runs, so every item
	 * left unset points at index 0.
	 */
	private int id = 0;
	private String name = "";
	private String heading = "";
	private String area = "";
	private String distance  = "";
	private String category = "";
	private String dealerId = "";
	private String videoUrl = "";
	private String imageUrl = "";
	private String selected = "";
	private String contentType = "";
	private String deviceId = "";
	private String type = "";
	private String targetId = "";
	private String contentId = "";
	private String thumbImage = "";
	private String title = "";
	private String subtitle = "";
	private String description = "";
	private String markerId = "";
	private String markerName = "";
	private String contentLink = "";
	private String startDate = "";
	private String endDate = "";
	private String status = "";
	private String source = "";
	private String shareUrl = "";
	private String moreLink = "";
	/**
	 * Dealer fields of the marker-recognition "Locationapi" rows. Latitude and longitude are
	 * kept as the strings the server sends; readers parse them.
	 */
	private String latitude = "";
	private String longitude = "";
	private String city = "";
	private String email = "";
	private String website = "";
	private String contactNo = "";
	private String pinCode = "";
	private String customerSupport = "";
	private String pinImage = "";
	private String address = "";
	private String isBrowser = "";
	private String browserUrl = "";
	/**
	 * The three HEAD and DESC pairs are stored under names that match their setters.
	 * CustomLocationItem, by contrast, maps them to title1 and description1.
	 */
	private String head1 = "";
	private String desc1 = "";
	private String head2 = "";
	private String desc2 = "";
	private String head3 = "";
	private String desc3 = "";
	private String fbLink = "";
	private String twitterLink = "";

	/**
	 * Returns the same value as getIndex.
	 */
	public int getId() {
		return id;
	}

	/**
	 * Writes the same field as setPosition.
	 */
	public void setId(int id) {
		this.id = id;
	}
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getHeading() {
		return heading;
	}

	public void setHeading(String heading) {
		this.heading = heading;
	}

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getDealerId() {
		return dealerId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public String getVideoUrl() {
		return videoUrl;
	}

	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	/**
	 * Writes the same field as setDealerImage; whichever runs later wins.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getContentId() {
		return contentId;
	}

	public void setContentId(String contentId) {
		this.contentId = contentId;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubtitle() {
		return subtitle;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getMarkerId() {
		return markerId;
	}

	public void setMarkerId(String markerId) {
		this.markerId = markerId;
	}

	public String getMarkerName() {
		return markerName;
	}

	public void setMarkerName(String markerName) {
		this.markerName = markerName;
	}

	public String getContentLink() {
		return contentLink;
	}

	public void setContentLink(String contentLink) {
		this.contentLink = contentLink;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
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

	/**
	 * The row number (S.No) of the dealer in its "Locationapi" array. It is kept in id and read
	 * back through getIndex, which the detail screens use as the LocationStore index.
	 */
	public void setPosition(int position) {
		this.id = position;
	}

	/**
	 * For a row given setPosition(4), this returns 4. LocationStore.getItem(4) returns that same
	 * dealer only if rows were added in the order of their row numbers, starting at 0.
	 */
	public int getIndex() {
		return id;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public String getDistance() {
		return distance;
	}

	/**
	 * The dealer image (DEALERIMAGE) is the picture the list rows and the map info window load
	 * through getImageUrl, so it is stored as the image url.
	 */
	public void setDealerImage(String dealerImage) {
		this.imageUrl = dealerImage;
	}

	/**
	 * Returns the raw text, which is "" when unset, so a caller parsing it as a number must handle
	 * the empty case.
	 */
	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	/**
	 * Stored as given, like the latitude, with no parsing or range check.
	 */
	public void setLongitude(String longitude) {
		this.longitude = longitude;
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

	public String getWebsite() {
		return website;
	}

	public String getContactNo() {
		return contactNo;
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

	public void setPinImage(String pinImage) {
		this.pinImage = pinImage;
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
