/*
 * Shows a fixed terms-of-use page in a WebView with JavaScript enabled, on a white background,
 * under a header titled Terms of Use. TermsWebViewClient is given the progress bar, and the back
 * image is wired to BackClickListener4. Page-view and event analytics are logged, with any failure
 * ignored.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class TermsOfUse extends Activity {
	WebView webView;
	String url = "";
	Bundle extras;
	ImageView backButton;
	TextView headerText;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		// browser_layout must supply imageBack, textHeader, webView and pBar; a missing id leaves
		// a null view and the calls below throw.
		setContentView(R.layout.browser_layout);
		extras = getIntent().getExtras();
		backButton = (ImageView) findViewById(R.id.imageBack);
		headerText = (TextView) findViewById(R.id.textHeader);
		headerText.setText("Terms of Use");
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.WHITE);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.pBar);
		webView.setWebViewClient(new TermsWebViewClient(this, progressBar));
		url = "http://event.offers-portal.example/appserver/offer/v1/conditions";
		if (url.equals("") || url == null || url.equals("NA")) {
			finish();
		} else {
			webView.loadUrl(url);
		}
		backButton.setOnClickListener(new BackClickListener4(this));
		// Analytics is best-effort: any exception, including a failed cast of the application to
		// AliveOneScanLiteApp, is swallowed and the page still loads.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Browser Page");
			AliveApi.logApsalarEvent("Browser_Page");
			((AliveOneScanLiteApp) getApplication())
					.sendScreenName(TermsOfUse.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(
					AliveApi.arSection, "Browser_Page", "Browser_Page");
		} catch (Exception e) {
		}
	}
}
