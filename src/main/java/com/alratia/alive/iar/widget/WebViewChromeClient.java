package com.alratia.alive.iar.widget;

import android.webkit.WebChromeClient;

/**
 * WebViewChromeClient html client used by the web view. 
 */
class WebViewChromeClient extends WebChromeClient {
	/**
	 * Holds the owning web view; no callbacks are overridden here.
	 */
	final ContentWebView webView;

	WebViewChromeClient(ContentWebView webView) {
		this.webView = webView;
	}
}
