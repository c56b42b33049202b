/*
 * Runnable that tells a StoryAdapter its whole data set changed; the adapter posts it on its
 * handler after dropping a row.
 */
package com.alratia.alive.offers;

class NotifyDataTask implements Runnable {
    final StoryAdapter adapter;

    NotifyDataTask(StoryAdapter storyAdapter) {
        adapter = storyAdapter;
    }

    @Override
    public void run() {
        adapter.notifyDataSetChanged();
    }
}
