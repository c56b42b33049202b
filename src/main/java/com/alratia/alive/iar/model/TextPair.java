/*
 * Mutable label and value string pair, the item type stored by ResultCache; both fields stay null
 * until set.
 */
package com.alratia.alive.iar.model;

public class TextPair {
    String label;
    String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
