/*
 * Every method locks on the one instance, so a thread adding results and the UI reading them take
 * turns. addItem only appends, so results from two searches pile up unless clear runs between
 * them.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide list of the dealers found by the last search (marker responses read in
 * search/dealer mode). Screens use the list position as the index.
 */
public class SearchResultStore {
    private static SearchResultStore instance = null;
    private ArrayList<DealerItem> items = null;

    private SearchResultStore() {
    }

    public static synchronized SearchResultStore getInstance() {
        if (instance == null) {
            instance = new SearchResultStore();
            // initList runs once, right after construction, so items is never null afterwards.
            instance.initList();
        }
        return instance;
    }

    private synchronized void initList() {
        if (items == null) {
            items = new ArrayList<DealerItem>();
        }
    }

    public synchronized int getCount() {
        return items.size();
    }

    /**
     * Returns null for a position past the end; a negative position throws.
     */
    public synchronized DealerItem getItem(int position) {
        // Example: with 3 entries, position 3 gives null and position 2 gives the last entry.
        return (position < items.size()) ? items.get(position) : null;
    }

    public synchronized void addItem(DealerItem item) {
        items.add(item);
    }

    public synchronized void clear() {
        items.clear();
    }
}
