/*
 * Manages page loading in the finder's ad web view. When a page finishes, the view is shown, the
 * progress bar is removed and the cache is cleared. A load error replaces the page with an inline
 * network-error message.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class FinderWebViewClient extends WebViewClient {
	final FinderActivity activity;
	final ProgressBar progressBar;

	FinderWebViewClient(FinderActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		this.activity.adWebView.setVisibility(View.VISIBLE);

		progressBar.setVisibility(View.GONE);
		// Passing true also deletes cached files on disk, so later loads fetch resources from the
		// network again.
		view.clearCache(true);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		String summary = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";

		// Loading the message is a page load of its own, so onPageFinished runs afterwards and
		// makes the view visible with the message.
		this.activity.adWebView.loadData(summary, "text/html", "UTF-8");

	}
}
