/*
 * Keeps one shared, ordered list of ContentItem objects behind a lazily created singleton, with
 * every list access synchronized so threads see a consistent list. getInstance creates the list on
 * its first call, so callers must reach the list only through it.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

public class ContentListManager {
    private static ContentListManager instance = null;

    private ArrayList<ContentItem> items = null;

    private ContentListManager() {
    }

    public static synchronized ContentListManager getInstance() {
        if (instance == null) {
            instance = new ContentListManager();
            instance.initItems();
        }
        return instance;
    }

    private synchronized void initItems() {
        if (items == null)
            items = new ArrayList<ContentItem>();
    }

    public synchronized int size() {
        return items.size();
    }

    public synchronized ContentItem getItem(int position) {
        // A position at or past the end yields null instead of an exception; a negative position
        // still reaches get and throws IndexOutOfBoundsException.
        return (position < items.size()) ? items.get(position) : null;
    }

    public synchronized void addItem(ContentItem item) {
        items.add(item);
    }

    public synchronized void removeItem(int position) {
        items.remove(position);
    }

    public synchronized void clear() {
        items.removeAll(items);
    }
}
