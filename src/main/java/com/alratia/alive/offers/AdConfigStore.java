/*
 * Lazily created singleton around a list of AdConfig. Nothing in the class adds to the list, so
 * here getConfig gives null for every index.
 */
package com.alratia.alive.offers;

import java.util.ArrayList;

/**
 * Singleton list of AdConfig; the screens read config 0. getConfig returns null past the end,
 * which the callers treat as "no ad config". No response of the app fills it.
 */
public class AdConfigStore {
    private static AdConfigStore instance = null;
    private final ArrayList<AdConfig> configs = new ArrayList<>();

    private AdConfigStore() {
    }

    public static synchronized AdConfigStore getInstance() {
        if (instance == null) {
            instance = new AdConfigStore();
        }
        return instance;
    }

    public synchronized AdConfig getConfig(int i) {
        // A negative index is not caught and makes ArrayList.get throw.
        return i < this.configs.size() ? this.configs.get(i) : null;
    }
}
