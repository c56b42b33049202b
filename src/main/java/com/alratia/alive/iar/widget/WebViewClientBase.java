package com.alratia.alive.iar.widget;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStreamReader;

/**
 * WebViewClientBase class which is used for processing the web view page. 
 * Overriding the base method to process the url link in the given web view.
 */
class WebViewClientBase extends WebViewClient {
	final ContentWebView webView;

	public WebViewClientBase(ContentWebView webView) {
		this.webView = webView;
		// Runs from the constructor, so an overriding subclass executes before its own fields are
		// assigned.
		loadScriptSource();
	}

	/**
	 * loadScriptSource builds the script text from the bundled
	 * byte arrays and stores it on the web view if nothing
	 * is cached there yet.
	 */
	protected void loadScriptSource() {
		// Builds the script only when nothing is cached; a value left by a subclass is kept as is.
		Object cachedScriptSource = webView.scriptSource;
		try {
			if (cachedScriptSource == null) {
				ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
				outputStream.write(ScriptBytesHead.scriptBytes);
				outputStream.write(ScriptBytesTail.scriptBytes);
				byte[] data = outputStream.toByteArray();
				ByteArrayInputStream stringInputStream = new ByteArrayInputStream(data);
				BufferedReader bufferedReader;
				// The two byte arrays are joined in order and decoded as UTF-8 text.
				bufferedReader = new BufferedReader(new InputStreamReader(
						stringInputStream, "UTF-8"), data.length);
				StringBuilder stringBuilder = new StringBuilder();
				final char[] buffer = new char[0x1000];
				// Reads in 4096-char chunks until end of stream.
				for (int read = 0;;) {
					read = bufferedReader.read(buffer);
					if (read == -1) {
						break;
					}
					stringBuilder.append(buffer, 0, read);
				}
				// Any failure is swallowed, leaving the cached value null.
				webView.scriptSource = stringBuilder.toString();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * onPageStarted marks the page as not loaded and
	 * notifies the listener.
	 */
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// The flag is false while a page is loading and set true once it finishes.
		webView.pageLoaded = false;
		if (webView.listener != null) {
			webView.listener.onPageStarted((ContentWebView) view);
		}
	}
	
	/**
	 * onPageFinished marks the page as loaded, notifies the
	 * listener and makes the view focusable in touch mode.
	 */
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		webView.pageLoaded = true;
		if (webView.listener != null) {
			webView.listener.onPageFinished((ContentWebView) view);
		}
		// Makes the page focusable in touch mode only after a load completes.
		view.setFocusableInTouchMode(true);
	}
	
	/**
	 * onReceivedError passes the page load error to the listener.
	 */
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		if (webView.listener != null) {
			webView.listener.onReceivedError((ContentWebView) view, errorCode,
					description, failingUrl);

		}
	}
	
	/**
	 * shouldOverrideUrlLoading method which validate the url page loading status.
	 * @param view, Web view which loads the web page
	 * @param url, url link for processing.
	 * @return boolean, return true/false according to the processing status of this method.
	 */
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// With no listener set, every URL loads in this web view.
		if (webView.listener != null) {
			return webView.listener.shouldOverrideUrlLoading(
					(ContentWebView) view, url);
		}
		return false;
	}
}
