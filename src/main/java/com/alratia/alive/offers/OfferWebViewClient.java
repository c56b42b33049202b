/*
 * WebView callbacks that drive OfferActivity's progressBar field: the spinner is hidden when the
 * page finishes and also on an error, which additionally replaces the page with a fixed HTML
 * notice.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Hides the offer page's spinner once the template has loaded; on a load error shows a plain
 * message instead.
 */
class OfferWebViewClient extends WebViewClient {
	final OfferActivity activity;

	OfferWebViewClient(OfferActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		// The spinner is hidden first so it does not stay up over the error notice.
		activity.progressBar.setVisibility(View.GONE);
		String data = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"
				+ "<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";
		view.loadData(data, "text/html", "UTF-8");
	}
}
