/*
 * Switches the rewards screen from spinner to page once loading ends, and swaps a failed load for
 * an inline error page. Both callbacks use the activity's webView field, so that field must be set
 * before any load starts.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Rewards page of MenuAllItemActivity: the web view shows once the page has loaded and the
 * spinner goes away; a load error shows an inline network message instead.
 */
class RewardsWebViewClient extends WebViewClient {
	final MenuAllItemActivity activity;
	final ProgressBar progressBar;

	RewardsWebViewClient(MenuAllItemActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		activity.webView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// onPageFinished also fires for this substitute page, so the web view is shown and the
		// spinner hidden after an error too.
		String data = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";
		activity.webView.loadData(data, "text/html", "UTF-8");
	}
}
