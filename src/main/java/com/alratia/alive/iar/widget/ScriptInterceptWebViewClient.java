package com.alratia.alive.iar.widget;

import android.annotation.TargetApi;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * ScriptInterceptWebViewClient extends the WebViewClientBase to modify the web page view.
 * Overriding/Override the webview base methods. 
 */
class ScriptInterceptWebViewClient extends WebViewClientBase {
	final ContentWebView webView2;

	public ScriptInterceptWebViewClient(ContentWebView webView2) {
		super(webView2);
		this.webView2 = webView2;
	}

	/**
	 * Unlike the base version this always rebuilds, storing a fresh byte stream rather than a
	 * String.
	 */
	@Override
	protected void loadScriptSource() {
		try {
			ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
			outputStream.write(ScriptBytesHead.scriptBytes);
			outputStream.write(ScriptBytesTail.scriptBytes);
			byte[] data = outputStream.toByteArray();
			ByteArrayInputStream stringInputStream = new ByteArrayInputStream(
					data);
			// Uses the base field, which is already set when the base constructor calls this method.
			webView.scriptSource = stringInputStream;

		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	/**
	 * Serves requests for gsl.js from the bundled script bytes.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

		// Each gsl.js request clears the cache and builds a new stream, since a stream can be read
		// only once.
		if (!TextUtils.isEmpty(url) && url.endsWith("gsl.js")) {
			webView2.scriptSource = null;
			loadScriptSource();
			// The cast holds only because loadScriptSource just stored a ByteArrayInputStream; if
			// it failed, the field stays null.
			return new WebResourceResponse("text/javascript", "UTF-8",
					(InputStream) webView2.scriptSource);
		} else if (url.startsWith("gsl://") || url.startsWith("console://")) {
			// Custom-scheme requests are routed to the listener, but null is still returned so the
			// web view loads them normally.
			shouldOverrideUrlLoading(view, url);
		}
		return null;
	}
}
