package com.alratia.alive.offers;

/**
 * Holder for an "AdBannerItem" banner; every field starts as an empty string, never null. Text can
 * be set but has no getter.
 */
public class CouponDetails {

	private String text = "";
	private String imageUrl = "";
	private String url = "";
	private String contentType = "";


	/**
	 * @param text
	 *          the text to set
	 */
	public void setText(String text) {
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
