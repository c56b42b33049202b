/*
 * Lazily created, synchronized singleton around one list of ItemGroup, so the list can be filled,
 * read by position and cleared from several threads. Positions are list indexes and shift when the
 * list is cleared and refilled.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Process-wide list of the stories (ItemGroup) of the last "Stories" section; the story cards use
 * the list position as their view id.
 */
public class GroupStore {
    private static GroupStore instance = null;
    private ArrayList<ItemGroup> groups = null;

    private GroupStore() {
    }

    public static synchronized GroupStore getInstance() {
        if (instance == null) {
            instance = new GroupStore();
            // Because the list is created inside the synchronized getInstance, no caller sees a
            // null list.
            instance.initList();
        }
        return instance;
    }

    private synchronized void initList() {
        if (groups == null) {
            groups = new ArrayList<ItemGroup>();
        }
    }

    public synchronized int getCount() {
        return groups.size();
    }

    /**
     * Returns null for a position past the end; a negative position throws.
     */
    public synchronized ItemGroup getGroup(int position) {
        // Example: with 3 groups, position 2 returns the last group and position 3 returns null.
        return (position < groups.size()) ? groups.get(position) : null;
    }

    public synchronized void addGroup(ItemGroup group) {
        groups.add(group);
    }

    public synchronized void clearGroups() {
        // An old position looked up after clearing gives null, or a different group once the list
        // is refilled.
        groups.clear();
    }
}
