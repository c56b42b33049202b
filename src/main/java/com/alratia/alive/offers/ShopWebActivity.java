/*
 * Shows a web page inside the app, taking the URL from the launching intent's "URL" extra.
 * JavaScript and wide-viewport overview mode are turned on, and a ShopWebViewClient built with
 * this activity handles page events. A Google API client for App Indexing is built in onCreate. It
 * is connected and given a view action in onStart, then that action is ended and the client
 * disconnected in onStop.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.common.api.GoogleApiClient;

public class ShopWebActivity extends Activity {

	WebView webView;
	ProgressBar progressBar;
	String url;
	ImageView backButton;
	boolean pageLoaded = false;

	private GoogleApiClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_shop_web);

		webView = (WebView) findViewById(R.id.shopWebView);
		backButton = (ImageView) findViewById(R.id.imageBack);
		backButton.setOnClickListener(new ShopWebCloseListener(this));
		progressBar = (ProgressBar) findViewById(R.id.pBar);

		// enable javascript
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);

		ShopWebViewClient webViewClient = new ShopWebViewClient(this, this);
		webView.setWebViewClient(webViewClient);

		try {
			// A missing extras bundle throws here. The exception is printed and no page is loaded,
			// but the indexing client below is still built.
			String pageUrl = this.getIntent().getExtras().getString("URL");
			webView.loadUrl(pageUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}

		client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
	}

	@Override
	public void onStart() {
		super.onStart();

		client.connect();
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW,
				"ShopWeb Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.alratia.alive.iar/http/host/path")
		);
		AppIndex.AppIndexApi.start(client, viewAction);
	}

	@Override
	public void onStop() {
		super.onStop();

		// The same title and URIs as in onStart are used, so the end call matches the action that
		// was started.
		Action viewAction = Action.newAction(
				Action.TYPE_VIEW,
				"ShopWeb Page",
				Uri.parse("http://host/path"),
				Uri.parse("android-app://com.alratia.alive.iar/http/host/path")
		);
		AppIndex.AppIndexApi.end(client, viewAction);
		client.disconnect();
	}
}
