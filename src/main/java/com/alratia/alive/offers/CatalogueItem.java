/*
 * Holds one catalogue entry as plain text fields. Every field starts as an empty string, so a
 * getter returns "" rather than null for anything never set. The setters store whatever they are
 * given without checks, so a null passed in is stored and returned as is.
 */
package com.alratia.alive.offers;

public class CatalogueItem {
	
	/**
	 * Filled from the reply key MARKERID by CatalogueManager, which uses optString, so a key
	 * missing from the reply arrives as "" rather than null.
	 */
	private String markerId = "";
	
	private String markerName = "";
	
	private String description = "";

	private String contentLink = "";
	
	/**
	 * Start and end dates are kept as the text received and are never parsed here, so any date
	 * format or comparison is left to the code that reads them.
	 */
	private String startDate = "";
	
	private String endDate = "";

	private String status = "";

	/**
	 * Kept as text, not a boolean: the value is stored exactly as the reply sends it, so callers
	 * must compare strings, and an absent flag reads as "".
	 */
	private String isMore = "";

	private String moreLink = "";

	/**
	 * A text flag like isMore, copied from the ISCATALOGUE key without conversion.
	 */
	private String isCatalogue = "";
	
	private String contentType = "";
	
	private String category = "";
	
	private String source = "";
	
	private String thumbImage = "";
	
	private String deviceId = "";
	
	private String videoUrl = "";
	
	private String shareUrl = "";
	
	private boolean selected = false;

	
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
	
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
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

	public String getIsMore() {
		return isMore;
	}

	public void setIsMore(String isMore) {
		this.isMore = isMore;
	}

	public String getMoreLink() {
		return moreLink;
	}

	public void setMoreLink(String moreLink) {
		this.moreLink = moreLink;
	}

	public String getIsCatalogue() {
		return isCatalogue;
	}

	public void setIsCatalogue(String isCatalogue) {
		this.isCatalogue = isCatalogue;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getThumbImage() {
		return thumbImage;
	}

	public void setThumbImage(String thumbImage) {
		this.thumbImage = thumbImage;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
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
	
	
}
