/*
 * Lazily created singleton holding one list of MoreItem links that callers clear, fill with add
 * and read back by index. Every method is synchronized on the one instance, and getInstance
 * creates the list before returning, so the other methods never see a null list.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide list of the "MoreItem" links of the last marker response.
 */
public class MoreManager {
    private static MoreManager instance = null;
    private ArrayList<MoreItem> items = null;

    private MoreManager() {
    }

    public static synchronized MoreManager getInstance() {
        if (instance == null) {
            instance = new MoreManager();
            instance.initList();
        }
        return instance;
    }

    private synchronized void initList() {
        if (items == null) {
            items = new ArrayList<MoreItem>();
        }
    }

    /**
     * Returns null for a position past the end; a negative position throws.
     */
    public synchronized MoreItem get(int position) {
        return (position < items.size()) ? items.get(position) : null;
    }

    public synchronized void add(MoreItem item) {
        items.add(item);
    }

    public synchronized void clear() {
        items.clear();
    }
}
