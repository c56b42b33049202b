/*
 * Chrome client for OfferActivity's WebView. The alert and confirm hooks defer to WebChromeClient,
 * so JavaScript dialogs behave as they would with the default client. The stored activity is not
 * read here.
 */
package com.alratia.alive.offers;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class OfferWebChromeClient extends WebChromeClient {
	final OfferActivity activity;
	OfferWebChromeClient(OfferActivity offerActivity) {
		this.activity = offerActivity;
	}

	@Override
	public boolean onJsAlert(WebView view, String url, String message,
							 JsResult result) {
		return super.onJsAlert(view, url, message, result);
	}

	@Override
	public boolean onJsConfirm(WebView view, String url, String message,
							   JsResult result) {
		return super.onJsConfirm(view, url, message, result);
	}
}
