/*
 * Updates OneScanBrowserActivity's fields and buttons directly from page events. A page start
 * clears pageLoaded and swaps refresh for stop, a finish sets it and swaps back, and both refresh
 * the history thumbs. A load error replaces the page with a fixed offline message.
 */
package com.alratia.alive.offers;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Page client of the one-scan browser: hides the first-load spinner, keeps the back/forward
 * thumbs in step with the history and shows stop while loading, refresh once loaded.
 */
class BrowserWebViewClient extends WebViewClient {
	final OneScanBrowserActivity activity;
	final ProgressBar progressBar;

	BrowserWebViewClient(OneScanBrowserActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.pageLoaded = false;
		activity.refreshButton.setVisibility(View.GONE);
		activity.closeButton.setVisibility(View.VISIBLE);
		updateThumbs(view);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.pageLoaded = true;
		// Only a finish or an error hides the bar; a page start never shows it again.
		progressBar.setVisibility(View.GONE);
		activity.refreshButton.setVisibility(View.VISIBLE);
		activity.closeButton.setVisibility(View.GONE);
		updateThumbs(view);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		progressBar.setVisibility(View.GONE);
		String data = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";
		view.loadData(data, "text/html", "UTF-8");
	}

	private void updateThumbs(WebView view) {
		activity.backThumb.setEnabled(view.canGoBack());
		// Disabled thumbs are dimmed to 40% opacity and enabled ones are fully opaque.
		activity.backThumb.setAlpha(view.canGoBack() ? 1f : 0.4f);
		activity.forwardThumb.setEnabled(view.canGoForward());
		activity.forwardThumb.setAlpha(view.canGoForward() ? 1f : 0.4f);
	}
}
