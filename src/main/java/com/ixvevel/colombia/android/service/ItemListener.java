/*
 * Public listener with one callback for a loaded ItemResponse and one for a failed request.
 */
package com.ixvevel.colombia.android.service;

public interface ItemListener {
    void onItemLoaded(ItemResponse itemResponse);

    void onItemRequestFailed(Exception exception);
}
