/*
 * Both constructors run the same init. It attaches a web client chosen by API level, a chrome
 * client and a touch listener, each given this view, and it enables JavaScript. Those helpers
 * share state through the package-private fields scriptSource, pageLoaded and listener, so
 * setHandler should be called before a page loads for its events to be received.
 */
package com.alratia.alive.iar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * ContentWebView is the web view of the template pages. It serves the
 * bundled gsl.js page library and hands page events and gsl:// calls
 * to its WebViewListener.
 */
public class ContentWebView extends WebView {

	/**
	 * Cached gsl.js script: a String (WebViewClientBase) or a
	 * ByteArrayInputStream (ScriptInterceptWebViewClient).
	 */
	Object scriptSource = null;

	/** false while a page loads, true once it has finished. */
	boolean pageLoaded = false;

	/** Listener of page events and gsl:// calls. */
	WebViewListener listener = null;

	public ContentWebView(Context context) {
		super(context);
		init();
	}

	public ContentWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@SuppressLint("SetJavaScriptEnabled")
	private void init() {
		// From Honeycomb on, the script-intercepting client is used; older versions get the base
		// client.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setWebViewClient(new ScriptInterceptWebViewClient(this));
		} else {
			setWebViewClient(new WebViewClientBase(this));
		}
		setWebChromeClient(new WebViewChromeClient(this));
		setOnTouchListener(new WebViewTouchListener(this));
		getSettings().setJavaScriptEnabled(true);
	}

	/**
	 * Sets the listener of page events and gsl:// calls.
	 */
	public void setHandler(WebViewListener handler) {
		listener = handler;
	}
}
