/*
 * Keeps the shop activity's spinner and its pageLoaded flag in step with the web view's loads. A
 * page start clears the flag and shows the spinner. A finish sets the flag and hides the spinner.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the shop page's spinner while a page loads and hides it once the page is in.
 */
class ShopWebViewClient extends WebViewClient {
	final Context context;
	final ShopWebActivity activity;

	ShopWebViewClient(Context context, ShopWebActivity activity) {
		this.context = context;
		this.activity = activity;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.pageLoaded = false;
		activity.progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.pageLoaded = true;
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// A load error hides the spinner but does not touch pageLoaded, so the flag stays false
		// until a later page finishes.
		activity.progressBar.setVisibility(View.GONE);
	}
}
