/*
 * Holds one place for the location list, copied from a Google Places result by PlacesResultHandler
 * and read by LocationListAdapter. Every field starts as an empty string or 0, so a field that is
 * never set reads as those values rather than null.
 */
package com.alratia.alive.iar.location;

public class PlaceItem {
    private String name = "";
    private String type = "";
    private String address = "";
    private double rating = 0;
    private String reference = "";
    /**
     * Set by PlacesResultHandler from getDistanceTo at the AliveApi coordinates when the places
     * load. Nothing in this class updates it if those coordinates change later.
     */
    private double distance = 0;
    private double latitude = 0;
    private double longitude = 0;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getRating() {
        return rating;
    }

    public void setRating(double rating) {
        this.rating = rating;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
