/*
 * Wraps an adapter so its full data-set refresh can be posted to a Handler and run later.
 */
package com.alratia.alive.offers;

class AdapterRefreshRunnable implements Runnable
{
    final StoryAdapter2 adapter;

    AdapterRefreshRunnable(StoryAdapter2 adapter)
    {
        this.adapter = adapter;
    }
    @Override
    public void run()
    {
        adapter.notifyDataSetChanged();
    }
}
