package com.alratia.alive.offers;

/**
 * Plain data holder for one wallet transaction. Every field starts as an empty string rather than
 * null, so reads before any set return "".
 */
public class TransactionItem {

	private String imageUrl = "";
	private String date = "";
	private String name = "";
	private String amount = "";
	private String reference = "";
	private String memo = "";
	private String type = "";
	private String subtitle = "";
	
	private String description = "";
	private String note = "";
	private String source = "";
	private String target = "";
		
	private String status = "";
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	public String getDate() {
		return date;
	}
	public void setDate(String date) {
		this.date = date;
	}
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}



	/**
	 * @return the amount
	 */
	public String getAmount() {
		return amount;
	}



	/**
	 * @param amount the amount to set
	 */
	public void setAmount(String amount) {
		this.amount = amount;
	}



	/**
	 * @return the reference
	 */
	public String getReference() {
		return reference;
	}



	/**
	 * @param reference the reference to set
	 */
	public void setReference(String reference) {
		this.reference = reference;
	}



	/**
	 * @return the memo
	 */
	public String getMemo() {
		return memo;
	}



	/**
	 * @param memo the memo to set
	 */
	public void setMemo(String memo) {
		this.memo = memo;
	}



	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}



	/**
	 * @param type the type to set
	 */
	public void setType(String type) {
		this.type = type;
	}



	/**
	 * @param subtitle the subtitle to set
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}



	public String getDescription() {
		return description;
	}



	public void setDescription(String description) {
		this.description = description;
	}



	public void setNote(String note) {
		this.note = note;
	}



	public void setSource(String source) {
		this.source = source;
	}



	public void setTarget(String target) {
		this.target = target;
	}
	
}
