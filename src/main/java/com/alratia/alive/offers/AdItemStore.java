/*
 * Lazily created singleton holding a mutable list of AdItem. Every access is synchronized on the
 * instance, so the filling code and readers may run on different threads. clearItems must run
 * before the new items are added, or a new response is appended to the old one.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide list of the "ShopDealBanner" entries of the last OneScan/search response, shown by
 * the banner pager; the page position is the index.
 */
public class AdItemStore {
    private static AdItemStore instance = null;
    private ArrayList<AdItem> items = null;

    private AdItemStore() {
    }

    public static synchronized AdItemStore getInstance() {
        if (instance == null) {
            instance = new AdItemStore();
            // The list is created right after construction, so later calls never see a null list.
            instance.initList();
        }
        return instance;
    }

    private synchronized void initList() {
        if (items == null) {
            items = new ArrayList<AdItem>();
        }
    }

    public synchronized int getCount() {
        return items.size();
    }

    /**
     * Returns null for a position past the end; a negative position throws.
     */
    public synchronized AdItem getItem(int position) {
        return (position < items.size()) ? items.get(position) : null;
    }

    public synchronized void addItem(AdItem item) {
        items.add(item);
    }

    public synchronized void clearItems() {
        items.clear();
    }
}
