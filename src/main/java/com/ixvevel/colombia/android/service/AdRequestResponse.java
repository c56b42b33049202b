/*
 * Pairs one slot's request data with its later answer. setResponse stores the answer and
 * dispatchResponse hands it to the listener, so the two must be called in that order. Both are
 * package-private to the service package.
 */
package com.ixvevel.colombia.android.service;

import com.ixvevel.colombia.android.internal.Constants;

/**
 * One ad slot of a request: the slot, the listener that waits for it, and the answer it got. The
 * section id is not sent.
 */
public class AdRequestResponse {
    private final long adUnitId;
    private final int position;
    private final ItemListener listener;
    /**
     * Null until setResponse is called; dispatching before that does nothing.
     */
    private ItemResponse response;

    public AdRequestResponse(long adUnitId, int position, String sectionId, ItemListener listener) {
        this.adUnitId = adUnitId;
        this.position = position;
        this.listener = listener;
    }

    /**
     * The slot key sent as adUnitId and answered back in the reply: the ad unit and the position,
     * so that two positions of one unit get their own items.
     */
    public String getAdSlot() {
        // For example, unit 123 at position 2 gives 123, Constants.HYPHEN and 2 joined into one
        // string.
        return adUnitId + Constants.HYPHEN + position;
    }

    void setResponse(ItemResponse response) {
        this.response = response;
    }

    /** On the main thread: the listener hears the items, or the failure. */
    void dispatchResponse() {
        if (listener == null || response == null)
            return;
        // An answer that carries an exception reports only the failure, even if it also holds
        // items.
        if (response.getException() != null)
            listener.onItemRequestFailed(response.getException());
        else
            listener.onItemLoaded(response);
    }
}
