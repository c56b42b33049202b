/*
 * Chrome client for FullScreenYoutube. When the page asks to show a custom view, as it does for
 * full-screen video, the activity is finished and the view is not shown.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.webkit.WebChromeClient;

class FullScreenChromeClient extends WebChromeClient {
	final FullScreenYoutube activity;

	FullScreenChromeClient(FullScreenYoutube activity) {
		this.activity = activity;
	}

	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {
		this.activity.finish();
	}
}
