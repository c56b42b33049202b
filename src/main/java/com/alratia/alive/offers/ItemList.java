/*
 * Process-wide, lazily built list of ListItem entries. getInstance creates the one instance and
 * its ArrayList on the first call, and every method locks that instance, so size and getItem see
 * consistent contents.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

public class ItemList {
    private static ItemList instance = null;
    private ArrayList<ListItem> items = null;

    private ItemList() {
    }

    public static synchronized ItemList getInstance() {
        ItemList itemList;
        synchronized (ItemList.class) {
            if (instance == null) {
                instance = new ItemList();
                instance.initList();
            }
            itemList = instance;
        }
        return itemList;
    }

    private synchronized void initList() {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    /**
     * The count can change between a size call and a later getItem, because each method holds the
     * lock only for its own call.
     */
    public synchronized int size() {
        return this.items.size();
    }

    public synchronized ListItem getItem(int i) {
        // Indexes at or past size return null. A negative index reaches ArrayList.get unchecked.
        return i < this.items.size() ? this.items.get(i) : null;
    }

    public synchronized void addItem(ListItem listItem) {
        this.items.add(listItem);
    }

    public synchronized void clear() {
        this.items.removeAll(this.items);
    }
}
