/*
 * Opens the in-app BrowserActivity on the place's website when the view is tapped, passing the URL
 * as the "contentUrl" extra and an empty "title".
 */
package com.alratia.alive.iar.location;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.offers.BrowserActivity;

class BrowserLinkListener implements View.OnClickListener {
    final LocationDetailActivity activity;

    BrowserLinkListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        // activity.details is read at tap time, so it must already be set before the view can be
        // clicked.
        intent.putExtra("contentUrl", activity.details.getWebsite());
        intent.putExtra("title", "");
        activity.startActivity(intent);
    }
}
