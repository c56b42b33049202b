/*
 * Wraps a full-list refresh of the adapter in a Runnable so it can be posted to a handler.
 */
package com.alratia.alive.offers;

class NotifyDataSetChangedRunnable implements Runnable {
    final HotOrNotAdapter adapter;

    NotifyDataSetChangedRunnable(HotOrNotAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
