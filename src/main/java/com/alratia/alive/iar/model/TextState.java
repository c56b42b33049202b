/*
 * Mutable title and subtitle with a selection flag that starts false. The strings stay null until
 * set, and the flag has package visibility, so classes in this package can read it directly.
 */
package com.alratia.alive.iar.model;

public class TextState {
    private String title;
    private String subtitle;
    boolean selected=false;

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

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
