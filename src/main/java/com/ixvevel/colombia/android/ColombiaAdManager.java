/*
 * Each getInstance call returns a new manager with its own empty id set, and ColombiaAdRequest
 * reads that set through the package-private getItems.
 */
package com.ixvevel.colombia.android;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The SDK's ad manager: the ids of the items it was served, which later requests ask the server
 * to leave out (exc). Each screen takes a fresh one. ITEM_TYPE's order follows the item types'
 * codes: ContentItem maps the server's int "itemType" to ordinal().
 */
public class ColombiaAdManager {
    /**
     * The wrapper serializes adds and reads from different threads. Iterating over the set still
     * needs the set's own lock or a toArray copy.
     */
    private final Set<String> items = Collections.synchronizedSet(new HashSet<String>());

    public enum ITEM_TYPE {
        PRODUCT, CONTENT, APP, GENERAL, VIDEO
    }

    /** UNKNOWN is what a request sends when nobody set the user's gender. */
    public enum GENDER {
        MALE, FEMALE, UNKNOWN
    }

    public static ColombiaAdManager getInstance() {
        return new ColombiaAdManager();
    }

    /**
     * Returns the live set, not a copy, so callers see changes and make them directly.
     */
    Set<String> getItems() {
        return items;
    }
}
