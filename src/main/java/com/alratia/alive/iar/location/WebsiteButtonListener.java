/*
 * Shows the place's website inside the app by starting BrowserActivity with the URL under
 * "contentUrl" and a blank "title".
 */
package com.alratia.alive.iar.location;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.offers.BrowserActivity;

class WebsiteButtonListener implements View.OnClickListener {
    final LocationDetailActivity activity;

    WebsiteButtonListener(LocationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, BrowserActivity.class);
        // The URL comes from activity.details at tap time, so the details must already be loaded.
        intent.putExtra("contentUrl", activity.details.getWebsite());
        intent.putExtra("title", "");
        activity.startActivity(intent);
    }
}
