/*
 * Keeps a shared, lazily created list of catalogue items. getInstance also creates the empty list,
 * so the other methods never see it null.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide list of the related contents ("RelatedVideo" entries of a marker response), in the
 * order the response gave them. Screens use the list position as the content index.
 */
public class RelatedManager {
    private static RelatedManager instance = null;
    private ArrayList<CatalogueItem> items = null;

    private RelatedManager() {
    }

    public static synchronized RelatedManager getInstance() {
        if (instance == null) {
            instance = new RelatedManager();
            instance.initList();
        }
        return instance;
    }

    private synchronized void initList() {
        if (items == null) {
            items = new ArrayList<CatalogueItem>();
        }
    }

    public synchronized int getCount() {
        return items.size();
    }

    /**
     * Returns null for a position past the end; a negative position throws.
     */
    public synchronized CatalogueItem getItem(int position) {
        // Example: with 3 items, position 2 returns the last item and position 3 returns null;
        // position -1 still throws because only the upper bound is checked.
        return (position < items.size()) ? items.get(position) : null;
    }

    public synchronized void addItem(CatalogueItem item) {
        // No duplicate check, so adding again without clear repeats entries.
        items.add(item);
    }

    public synchronized void clear() {
        items.clear();
    }
}
