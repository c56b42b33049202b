/*
 * Wraps an AppOfferAdapter's notifyDataSetChanged as a Runnable, which the fallback tasks post
 * after removing an item.
 */
package com.alratia.alive.offers;

// Refreshes the adapter
class RefreshRunnable implements Runnable {

    final AppOfferAdapter owner;

    RefreshRunnable(AppOfferAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.notifyDataSetChanged();
    }
}
