/*
 * Holds one mutable text value that starts as an empty string.
 */
package com.alratia.alive.offers;

public class ListItem {
    private String text = "";

    public String getText() {
        return this.text;
    }

    public void setText(String str) {
        this.text = str;
    }
}
