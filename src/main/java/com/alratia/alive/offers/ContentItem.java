/*
 * Holds one content or history row as a set of string fields, each starting as the empty string,
 * so a getter returns "" rather than null until a setter stores something else. Several setters
 * write the same field: setItemType writes type, setItemImageUrl writes imageUrl, setItemDateTime
 * and setDateTime both write dateTime, and each setCard* setter writes the matching product field.
 * When two of those setters are used, whichever runs last decides the value. No setter checks its
 * argument, so passing null makes the matching getter return null.
 */
package com.alratia.alive.offers;

public class ContentItem {
	private String targetId = "";
	private String markerId = "";
	private String markerName = "";
	private String description = "";
	private String contentLink = "";
	/**
	 * Dates are kept as plain text; nothing here parses or orders them, so startDate may hold a
	 * value later than endDate.
	 */
	private String startDate = "";
	private String endDate = "";
	private String status = "";
	/**
	 * Kept as text like every other field, so callers compare strings; "" is the not-set value.
	 */
	private String isMore = "";
	private String moreLink = "";
	private String type = "";
	private String category = "";
	private String source = "";
	private String thumbImage = "";
	private String deviceId = "";
	private String videoUrl = "";
	private String shareUrl = "";
	private String selected = "";
	/**
	 * title is separate from itemTitle: setItemTitle never changes it and setTitle never changes
	 * itemTitle.
	 */
	private String title = "";
	private String subtitle = "";
	private String author = "";
	private String publishedDate = "";
	private String location = "";
	private String phone = "";
	private String website = "";
	private String email = "";
	private String address = "";
	private String hours = "";
	private String note = "";
	private String distance = "";
	/**
	 * Shared by setImageUrl and setItemImageUrl.
	 */
	private String imageUrl = "";
	private String label = "";
	private String id = "";
	private String code = "";
	private String extra = "";
	private String format = "";
	private String language = "";
	private String region = "";
	private String tagline = "";
	private String rating = "";
	private String reviews = "";
	/**
	 * Price, rating, quantity, weight and similar values are text, so any arithmetic needs parsing
	 * first, and "" must be handled as not set.
	 */
	private String price = "";
	private String currency = "";
	private String quantity = "";
	private String brand = "";
	private String model = "";
	private String color = "";
	private String size = "";
	private String weight = "";
	private String sku = "";
	private String tagList = "";
	private String priority = "";
	private String flag = "";
	private String createdAt = "";
	private String updatedAt = "";
	private String extraInfo = "";
	/**
	 * History and favourites rows. A "Shop" or "Deals" row holds one product; the history
	 * screen rebuilds a scan item from it through the getProduct* getters. A "OneScan" row keeps the
	 * scan token and title, which the history screen replays as a scan.
	 */
	private String dateTime = "";
	private String isCatalogue = "";
	private String contentType = "";
	/**
	 * Written by both setProductId and setCardId, and likewise for the product fields below
	 * through their card setters.
	 */
	private String productId = "";
	private String productTitle = "";
	private String productDescription = "";
	private String productUrl = "";
	private String productSource = "";
	private String productImageUrl = "";
	private String productPrice = "";
	private String sellingPrice = "";
	private String discount = "";
	private String discountImage = "";
	private String expiryDate = "";
	private String dealFrom = "";
	private String couponCode = "";
	private String couponApply = "";
	private String clickUrl = "";
	/**
	 * Written only by setItemTitle and read only by getItemTitle.
	 */
	private String itemTitle = "";
	private String itemToken = "";

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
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

	/**
	 * Returns whatever setType or setItemType stored last, since both write this one field.
	 */
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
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

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	/**
	 * Independent of getItemTitle; a row filled through setItemTitle still returns "" here unless
	 * setTitle was also called.
	 */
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

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getPublishedDate() {
		return publishedDate;
	}

	public void setPublishedDate(String publishedDate) {
		this.publishedDate = publishedDate;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getHours() {
		return hours;
	}

	public void setHours(String hours) {
		this.hours = hours;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Returns the value from setImageUrl or setItemImageUrl, whichever ran last.
	 */
	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	/**
	 * The id is stored here and read back through getId.
	 */
	public void setId(String string) {
		this.id=string;
		
	}

	public void setCode(String string) {
		code=string;
		
	}

	/**
	 * Returns the id stored by setId.
	 */
	public String getId() {
		return id;
	}

	public void setExtra(String string) {
		extra=string;
		
	}

	public void setFormat(String string) {
		format=string;
		
	}

	public void setLanguage(String string) {
		language=string;
		
	}

	public void setRegion(String string) {
		region=string;
		
	}

	/**
	 * Shares dateTime with setItemDateTime, so a later call of either replaces the earlier value.
	 */
	public void setDateTime(String dateTime) {
		this.dateTime = dateTime;
	}

	/**
	 * The DATETIME of a history entry; the same value as setDateTime.
	 */
	public void setItemDateTime(String itemDateTime) {
		this.dateTime = itemDateTime;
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

	/**
	 * The TYPE of a history entry ("ONESCAN", "YOUTUBE", ...), read back through getType.
	 */
	public void setItemType(String itemType) {
		this.type = itemType;
	}

	/**
	 * Writes itemTitle only; the title field keeps its own value.
	 */
	public void setItemTitle(String itemTitle) {
		this.itemTitle = itemTitle;
	}

	/**
	 * The IMAGEURL of a history entry, read back through getImageUrl.
	 */
	public void setItemImageUrl(String itemImageUrl) {
		this.imageUrl = itemImageUrl;
	}

	public void setItemToken(String itemToken) {
		this.itemToken = itemToken;
	}

	/**
	 * The scan token of a "OneScan" row; the history screen sends it again as the scan query.
	 */
	public String getItemToken() {
		return itemToken;
	}

	/**
	 * The title of a "OneScan" row; the history screen shows it as the result header.
	 */
	public String getItemTitle() {
		return itemTitle;
	}

	/**
	 * Overwritten by setCardId if that runs afterwards, and the reverse also holds.
	 */
	public void setProductId(String productId) {
		this.productId = productId;
	}

	public void setProductTitle(String productTitle) {
		this.productTitle = productTitle;
	}

	public void setProductDescription(String productDescription) {
		this.productDescription = productDescription;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public void setProductSource(String productSource) {
		this.productSource = productSource;
	}

	public void setProductImageUrl(String productImageUrl) {
		this.productImageUrl = productImageUrl;
	}

	/**
	 * Example: setProductPrice("499") followed by setCardPrice("450") leaves getProductPrice
	 * returning "450".
	 */
	public void setProductPrice(String productPrice) {
		this.productPrice = productPrice;
	}

	public void setSellingPrice(String sellingPrice) {
		this.sellingPrice = sellingPrice;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setDiscountImage(String discountImage) {
		this.discountImage = discountImage;
	}

	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}

	public void setDealFrom(String dealFrom) {
		this.dealFrom = dealFrom;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public void setCouponApply(String couponApply) {
		this.couponApply = couponApply;
	}

	public void setClickUrl(String clickUrl) {
		this.clickUrl = clickUrl;
	}

	/**
	 * A product card of a "OneScan" history entry carries the same keys as a shop product, so
	 * the card setters fill the product fields.
	 */
	public void setCardId(String cardId) {
		this.productId = cardId;
	}

	/**
	 * Overwrites productTitle, so getProductTitle returns the value of the last call to
	 * setProductTitle or setCardTitle.
	 */
	public void setCardTitle(String cardTitle) {
		this.productTitle = cardTitle;
	}

	public void setCardDescription(String cardDescription) {
		this.productDescription = cardDescription;
	}

	public void setCardUrl(String cardUrl) {
		this.productUrl = cardUrl;
	}

	public void setCardSource(String cardSource) {
		this.productSource = cardSource;
	}

	public void setCardImageUrl(String cardImageUrl) {
		this.productImageUrl = cardImageUrl;
	}

	/**
	 * Overwrites productPrice; with setCardSellingPrice below the same holds for sellingPrice.
	 */
	public void setCardPrice(String cardPrice) {
		this.productPrice = cardPrice;
	}

	public void setCardSellingPrice(String cardSellingPrice) {
		this.sellingPrice = cardSellingPrice;
	}

	/**
	 * Overwrites discount, the same field that setDiscount writes.
	 */
	public void setCardDiscount(String cardDiscount) {
		this.discount = cardDiscount;
	}

	/**
	 * Overwrites discountImage, the same field that setDiscountImage writes.
	 */
	public void setCardDiscountImage(String cardDiscountImage) {
		this.discountImage = cardDiscountImage;
	}

	/**
	 * Returns the value from setProductId or setCardId, whichever ran last, or "" if neither ran.
	 */
	public String getProductId() {
		return productId;
	}

	public String getProductTitle() {
		return productTitle;
	}

	public String getProductDescription() {
		return productDescription;
	}

	public String getProductSource() {
		return productSource;
	}

	public String getProductUrl() {
		return productUrl;
	}

	/**
	 * Returns text as stored, with no currency or number formatting applied.
	 */
	public String getProductPrice() {
		return productPrice;
	}

	public String getProductImageUrl() {
		return productImageUrl;
	}

	public String getSellingPrice() {
		return sellingPrice;
	}

	/**
	 * Returns the text from setDiscount or setCardDiscount, whichever ran last.
	 */
	public String getDiscount() {
		return discount;
	}

	public String getDiscountImage() {
		return discountImage;
	}
}
