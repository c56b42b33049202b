/*
 * Holds one tag string, null until setValue is called.
 */
package com.alratia.alive.offers;

public class OfferTag {
    private String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
