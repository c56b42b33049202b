/*
 * A plain mutable holder with no checks on its values: it is filled through setters, ShopCache
 * keeps lists of it, and ShopSearchAdapter reads part of it to draw either a product cell or, when
 * source and Item say so, a paid-item cell. Movie fields and deal fields share the object, so
 * which ones carry data depends on the section the entry was read for.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

import com.ixvevel.colombia.android.service.Item;

/**
 * One entry of a OneScan result section (shop, deals, movie, search, ... kept in ShopCache under
 * "A1".."A7"). Each field's comment names the JSON key it is filled from (deal/shop entries, or
 * movie entries for section "A1"). String fields start as empty strings.
 */
public class ShopProduct {
    /** id */
    private String id = "";
    /** title */
    private String title = "";
    /** description */
    private String description = "";
    /** source (shop name; "colombia" marks an ad slot) */
    private String source = "";
    /** url */
    private String url = "";
    /** price */
    private String price = "";
    /** imageurl */
    private String imageUrl = "";
    /** sellingprice */
    private String sellingPrice = "";
    /** discount ("0" = none) */
    private String discount = "";
    /** discountimage */
    private String discountImage = "";
    /** expirydate */
    private String expiryDate = "";
    /** dealfrom */
    private String dealFrom = "";
    /** couponcode */
    private String couponCode = "";
    /** couponapply */
    private String couponApply = "";
    /** clickurl */
    private String clickUrl = "";
    /** fav ("1" = favourite) */
    private String fav = "";
    /** movie year */
    private String year = "";
    /** movie released */
    private String released = "";
    /** movie runtime */
    private String runtime = "";
    /** movie genre */
    private String genre = "";
    /** movie director */
    private String director = "";
    /** movie writer */
    private String writer = "";
    /** movie actors */
    private String actors = "";
    /** movie plot */
    private String plot = "";
    /** movie poster */
    private String poster = "";
    /** movie rating */
    private String rating = "";
    /** movie rated */
    private String rated = "";
    /** movie language */
    private String language = "";
    /** movie votes */
    private String votes = "";
    /** movie type */
    private String movieType = "";
    /** movie awards */
    private String awards = "";
    /** movie ticketurl */
    private String ticketUrl = "";
    /** movie ticketprice */
    private String ticketPrice = "";
    /** movie isticket ("OK" shows tickets) */
    private String isTicket = "";
    /** "ImageGallery" entries (imageurl, url) */
    private ArrayList<LinkEntry> subItems = new ArrayList<LinkEntry>();
    /** Colombia paid item shown in this slot, null for a normal entry */
    private Item item = null;

    /**
     * ShopCache.markItemRead matches this value exactly to flag favourites, and ShopSearchAdapter
     * sets it to "0" on the ad entries it inserts.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Shown as the cell's title; ad entries inserted by ShopSearchAdapter set it to "" and show
     * the Item's title instead.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * ShopSearchAdapter shows this as the brand line and treats the exact, case-sensitive value
     * "colombia" as an ad entry; such an entry with no Item attached is still drawn as a product
     * cell.
     */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Shown struck through beside the discount, and only when a discount is present.
     */
    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    /**
     * ShopSearchAdapter turns an empty value into a null load, so the cell keeps its loading
     * placeholder.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * Always shown in the product cell, with or without a discount.
     */
    public String getSellingPrice() {
        return sellingPrice;
    }

    public void setSellingPrice(String sellingPrice) {
        this.sellingPrice = sellingPrice;
    }

    /**
     * ShopSearchAdapter treats null, "" and "0" alike as no discount and then hides the icon, the
     * off text and the original price.
     */
    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    /**
     * Loaded only when a discount is shown, and its view is stretched to fill its bounds.
     */
    public String getDiscountImage() {
        return discountImage;
    }

    public void setDiscountImage(String discountImage) {
        this.discountImage = discountImage;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }

    public String getDealFrom() {
        return dealFrom;
    }

    public void setDealFrom(String dealFrom) {
        this.dealFrom = dealFrom;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public String getCouponApply() {
        return couponApply;
    }

    public void setCouponApply(String couponApply) {
        this.couponApply = couponApply;
    }

    public String getClickUrl() {
        return clickUrl;
    }

    public void setClickUrl(String clickUrl) {
        this.clickUrl = clickUrl;
    }

    /**
     * Only "1", in any letter case, selects the favourite icon; ShopCache.markItemRead writes "1",
     * and new ad entries start at "0".
     */
    public String getFav() {
        return fav;
    }

    public void setFav(String fav) {
        this.fav = fav;
    }

    /**
     * Year, votes, movieType and awards have setters but no getters, so their values cannot be
     * read back from this class.
     */
    public void setYear(String year) {
        this.year = year;
    }

    public String getReleased() {
        return released;
    }

    public void setReleased(String released) {
        this.released = released;
    }

    public String getRuntime() {
        return runtime;
    }

    public void setRuntime(String runtime) {
        this.runtime = runtime;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }

    public String getWriter() {
        return writer;
    }

    public void setWriter(String writer) {
        this.writer = writer;
    }

    public String getActors() {
        return actors;
    }

    public void setActors(String actors) {
        this.actors = actors;
    }

    public String getPlot() {
        return plot;
    }

    public void setPlot(String plot) {
        this.plot = plot;
    }

    public String getPoster() {
        return poster;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRated() {
        return rated;
    }

    public void setRated(String rated) {
        this.rated = rated;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setVotes(String votes) {
        this.votes = votes;
    }

    public void setMovieType(String movieType) {
        this.movieType = movieType;
    }

    public void setAwards(String awards) {
        this.awards = awards;
    }

    public String getTicketUrl() {
        return ticketUrl;
    }

    public void setTicketUrl(String ticketUrl) {
        this.ticketUrl = ticketUrl;
    }

    public String getTicketPrice() {
        return ticketPrice;
    }

    public void setTicketPrice(String ticketPrice) {
        this.ticketPrice = ticketPrice;
    }

    public String getIsTicket() {
        return isTicket;
    }

    public void setIsTicket(String isTicket) {
        this.isTicket = isTicket;
    }

    /**
     * Returns the stored list itself, so adding to it changes this entry.
     */
    public ArrayList<LinkEntry> getSubItems() {
        return subItems;
    }

    /**
     * Replaces the list reference; passing null makes getSubItems return null instead of the
     * initial empty list.
     */
    public void setSubItems(ArrayList<LinkEntry> subItems) {
        this.subItems = subItems;
    }

    /**
     * ShopSearchAdapter compares this by identity with its own paid Item to choose the click
     * handler, so the same object must be set, not an equal copy.
     */
    public Item getItem() {
        return item;
    }

    /**
     * An Item set on an entry whose source is "colombia" is what makes that entry draw as an ad
     * cell.
     */
    public void setItem(Item item) {
        this.item = item;
    }
}
