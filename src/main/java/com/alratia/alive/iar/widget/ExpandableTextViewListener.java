package com.alratia.alive.iar.widget;

/**
 * Listener interface for ExpandableTextView.
 */
public interface ExpandableTextViewListener {

    /**
     * When ExpandableTextView's children is expanded this method will be invoked.
     * @param expandableTextView Inflated ExpandableTextView.
     */
    void onExpanded(ExpandableTextView expandableTextView);

    /**
     * When ExpandableTextView's children is collapsed this method will be invoked.
     * @param expandableTextView Inflated ExpandableTextView.
     */
    void onCollapsed(ExpandableTextView expandableTextView);

}
