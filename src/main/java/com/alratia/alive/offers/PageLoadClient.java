/*
 * Tracks TemplateActivity's pendingLoad flag across a page load and reveals the WebView at the
 * end. onPageStarted sets the flag; onPageFinished clears it, makes the view visible and hides the
 * spinner passed in. Unlike OfferWebViewClient, the error path does not touch the spinner itself.
 */
package com.alratia.alive.offers;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Keeps the template page hidden behind the spinner while it loads, then shows it; on a load
 * error shows a plain message instead.
 */
class PageLoadClient extends WebViewClient {
	final TemplateActivity activity;
	final ProgressBar progressBar;

	PageLoadClient(TemplateActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.pendingLoad = true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.pendingLoad = false;
		view.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		String data = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";
		// pendingLoad and the spinner are left as they are here; only a later onPageFinished
		// resets them.
		view.loadData(data, "text/html", "UTF-8");
	}
}
