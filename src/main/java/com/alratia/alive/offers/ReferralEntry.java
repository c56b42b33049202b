/*
 * Plain holder for one referred friend's name and date; the setters store whatever they are given,
 * so setting null replaces the empty default.
 */
package com.alratia.alive.offers;

/**
 * One referred friend of the refer-a-friend detail: name and date. Fields start as empty strings.
 */
public class ReferralEntry {
    private String name = "";
    private String date = "";

    public void setName(String name) {
        this.name = name;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }
}
