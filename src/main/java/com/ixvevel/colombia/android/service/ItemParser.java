/*
 * Turns a JSON array into a list of strings for item parsing.
 */
package com.ixvevel.colombia.android.service;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the string arrays of an item.
 */
class ItemParser {
    /**
     * Null for a missing or empty array, so readers that take the first entry of a non-null list
     * always find one.
     */
    static List<String> jsonArrayToList(JSONArray array) {
        if (array == null || array.length() == 0)
            return null;
        List<String> list = new ArrayList<String>();
        // optString never returns null, so the list holds no null entries; entries that are not
        // strings are converted to their text.
        for (int i = 0; i < array.length(); i++)
            list.add(array.optString(i));
        return list;
    }
}
