/*
 * Runs the search-text fetch for WordBrowserActivity as an Action2. onStart2 shows the progress
 * layout, and runInBackground stores the fetch result in the activity's shared loadSucceeded flag.
 * onFinish reads that flag and builds the tags only on success.
 */
package com.alratia.alive.offers;

import android.view.View;

class ImageLoadCallback implements Action2 {

    final WordBrowserActivity activity;

    ImageLoadCallback(WordBrowserActivity backpointer) {
        activity = backpointer;
    }

    @Override
    public void onStart2() {
        activity.progressLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void runInBackground() {
        // Reset first so a failed fetch leaves loadSucceeded false.
        activity.loadSucceeded = false;
        activity.loadSucceeded = AliveApi.fetchSearchTexts(activity);
    }

    @Override
    public void onFinish() {
        if (activity.loadSucceeded) {
            // populate tags
            activity.populateTags();
        }
        // Runs on both outcomes, so the browse view appears even when no tags were added.
        activity.progressLayout.setVisibility(View.INVISIBLE);
        activity.browseScroll.setVisibility(View.VISIBLE);
    }

}
