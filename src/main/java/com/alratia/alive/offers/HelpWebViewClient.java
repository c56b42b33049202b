/*
 * Routes the help web view's link loads: mailto URLs go to activity.sendMail, and every other URL
 * is loaded again into the same web view. A finished load reveals the web view and hides the
 * progress bar; a load error replaces the page with a fixed network-error message.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Help page of MenuAllItemActivity: mailto links open a mail app through sendMail, other links
 * load in the page; the web view shows once loading has finished.
 */
class HelpWebViewClient extends WebViewClient {
	final MenuAllItemActivity activity;
	final WebView webView;
	final ProgressBar progressBar;

	HelpWebViewClient(MenuAllItemActivity activity, WebView webView, ProgressBar progressBar) {
		this.activity = activity;
		this.webView = webView;
		this.progressBar = progressBar;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url.startsWith("mailto:")) {
			activity.sendMail(url);
			return true;
		}
		view.loadUrl(url);
		// Returning true in both branches tells the WebView the URL was handled here, so links are
		// never handed to another app.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		webView.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		String data = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";
		// This replacement page also finishes loading, so onPageFinished then shows the web view
		// with the message in it.
		webView.loadData(data, "text/html", "UTF-8");
	}
}
