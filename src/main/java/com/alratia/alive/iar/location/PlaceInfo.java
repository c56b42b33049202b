package com.alratia.alive.iar.location;

import java.util.ArrayList;

import org.gmarz.googleplaces.models.PlaceReview;

/*
 * Class = PlaceInfo
 * @desc = holds the website, phone number and reviews of a place
 */
public class PlaceInfo {
	/**
	 * Website and phone start as "", and reviews start as null until set.
	 */
	private String website = "";
	private String phoneNumber = "";
	private ArrayList<PlaceReview> reviews = null;
	
	/*
	 * constructor()
	 */
	public PlaceInfo() {
	}
	
	/*
	 * method = getWebsite
	 * @desc = get the website for location
	 */
	public String getWebsite() {
		return website;
	}
	
	/*
	 * method = setWebsite
	 * @desc = set the website for location
	 */
	public void setWebsite(String website) {
		this.website = website;
	}
	
	/*
	 * method = getPhoneNumber
	 * @desc = get the phone number for location
	 */
	public String getPhoneNumber() {
		return phoneNumber;
	}
	
	/*
	 * method = setPhoneNumber
	 * @desc = set the phone number for location
	 */
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
	
	/*
	 * method = getReviews
	 * @desc = get the reviews for location
	 */
	public ArrayList<PlaceReview> getReviews() {
		return reviews;
	}
	
	/*
	 * method = setReviews
	 * @desc = set the reviews for location
	 */
	public void setReviews(ArrayList<PlaceReview> reviews) {
		// The reviews list is kept by reference, not copied.
		this.reviews = reviews;
	}
}
