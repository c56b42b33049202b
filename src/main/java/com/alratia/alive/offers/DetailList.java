/*
 * Process-wide list of ScanDetail entries, created on the first getInstance call. That call also
 * builds the backing ArrayList, and every accessor locks the single instance, so callers on
 * different threads take turns.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

public class DetailList {
    private static DetailList instance = null;
    private ArrayList<ScanDetail> items = null;

    private DetailList() {
    }

    public static synchronized DetailList getInstance() {
        DetailList detailList;
        synchronized (DetailList.class) {
            if (instance == null) {
                instance = new DetailList();
                instance.initList();
            }
            detailList = instance;
        }
        return detailList;
    }

    private synchronized void initList() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    public synchronized ScanDetail getItem(int i) {
        // An index at or past the end returns null instead of throwing. A negative index is not
        // checked here and goes straight to ArrayList.get.
        return i < this.items.size() ? this.items.get(i) : null;
    }

    public synchronized void addItem(ScanDetail scanDetail) {
        this.items.add(scanDetail);
    }

    public synchronized void clear() {
        this.items.removeAll(this.items);
    }
}
