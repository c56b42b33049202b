/*
 * Wraps a FeaturedAdapter's notifyDataSetChanged as a Runnable so it can run from a posted task.
 */
package com.alratia.alive.offers;

// Refreshes the adapter
class FeaturedRefreshRunnable implements Runnable {

    final FeaturedAdapter adapter;

    FeaturedRefreshRunnable(FeaturedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
