/*
 * Runs on the UI thread after SearchResultLoadTask: reloads the Stories tab if loading succeeded,
 * otherwise shows an error toast.
 */
package com.alratia.alive.offers;

import android.os.Bundle;
import android.widget.Toast;

class SearchResultLoadRunnable implements Runnable
{
    final SearchResultLoadTask task;
    SearchResultLoadRunnable(SearchResultLoadTask task)
    {
        this.task = task;
    }
    public void run() {
        if (task.activity.storiesLoaded) {
            Bundle b = new Bundle();
            b.putString("key", "Stories");
            // tabsManager is assigned by SearchResultPagerAdapter when it creates the Stories tab,
            // so that tab must exist by now.
            task.activity.tabsManager.reload();
        } else {
            Toast.makeText(task.activity.activity, "Oops! Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
        }
    }
}
