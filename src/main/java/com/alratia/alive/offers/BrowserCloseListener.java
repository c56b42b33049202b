/*
 * Close button handler for the browser screen: pauses its WebView before finishing the activity,
 * so the page's processing stops before the screen goes away.
 */
package com.alratia.alive.offers;

import android.view.View;

class BrowserCloseListener implements View.OnClickListener {
    final BrowserActivity activity;

    BrowserCloseListener(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.webView.onPause();
        activity.finish();
    }
}
