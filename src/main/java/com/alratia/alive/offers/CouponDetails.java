package com.alratia.alive.offers;

/**
 * Holder for coupon fields; every field starts as an empty string, never null. Name can be set but
 * has no getter.
 */
public class CouponDetails {

	private String name = "";
	private String code = "";
	private String value = "";
	private String expiry = "";


	/**
	 * @param name
	 *          the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getExpiry() {
		return expiry;
	}

	public void setExpiry(String expiry) {
		this.expiry = expiry;
	}
}
