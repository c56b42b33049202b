/*
 * Shows a product landing page in a web view, titled from the "title" extra, and reports the visit
 * to OpService as a MIS update chosen by the "misType" extra. The page URL comes from the
 * "contentUrl" extra, with the device id appended as a sub tag for one cpsource value. A bottom
 * bar drives the web view through the onClick_ methods: back, forward, share, and a refresh button
 * that swaps places with a stop button so only one shows at a time.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

/**
 * Displays the landing page for a OneScan item.
 */
public class OneScanBrowserActivity extends Activity {
	TextView titleText;
	ImageView backButton;
	ImageView refreshButton;
	ImageView closeButton;
	ImageView backThumb;
	ImageView forwardThumb;
	WebView webView;
	/**
	 * Replaced in onCreate; onClick_Share inserts it into the share text, including any appended
	 * sub tag.
	 */
	String contentUrl = "";
	Bundle extras;
	boolean pageLoaded = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.one_scan_browser_layout);

		extras = getIntent().getExtras();

		backButton = (ImageView)findViewById(R.id.imageBack);
		titleText = (TextView)findViewById(R.id.textHeader);
		backThumb = (ImageView)findViewById(R.id.thumbBack);
		forwardThumb = (ImageView)findViewById(R.id.thumbFwd);
		refreshButton = (ImageView)findViewById(R.id.btnRefresh);
		closeButton = (ImageView)findViewById(R.id.btnClose);

		// If title received from previous screen is blank, set the title custom.
		if((extras.getString("title") == null) || extras.getString("title").equalsIgnoreCase("")) {
			// A null or empty title falls back to this fixed header; other titles are shown
			// upper-cased.
			titleText.setText("ALIVE");
		} else {
			// Set the title.
			titleText.setText(extras.getString("title").toUpperCase());
		}
		webView = (WebView)findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);

		ProgressBar firstLoadPB = (ProgressBar)findViewById(R.id.pBar);

		// Both clients receive this activity; only the web view client also gets the progress bar.
		webView.setWebChromeClient(new OneScanProgressClient(this));
		webView.setWebViewClient(new BrowserWebViewClient(this, firstLoadPB));

		// Append the device id as the Amazon sub tag.
		if(extras.getString("cpsource").equalsIgnoreCase("amazon")) {
			// The "cpsource" extra must be non-null since equalsIgnoreCase is called on it.
			// Example: "p?x=1" becomes "p?x=1&ascsubtag=" plus the device id; the trim applies
			// only on this path, and the "&" expects the URL to already have a query string.
			contentUrl = extras.getString("contentUrl").toString().trim() +
					"&ascsubtag=" + AliveApi.getDeviceId(this);
		} else {
			contentUrl = extras.getString("contentUrl");
		}

		// A missing, empty or "NA" URL finishes the screen, but onCreate continues, so the MIS
		// update below is still sent.
		if((contentUrl == null) || contentUrl.equals("") || (contentUrl.equals("NA"))){
			finish();
		} else {
			webView.loadUrl(contentUrl);
		}

		// Update the deal, sponsor or default MIS.
		if(extras.getString("misType").equalsIgnoreCase("deal")) {
			Intent intent = new Intent(this, OpService.class);
			intent.putExtra("OP_OPCODE", "updateonescanmis");
			intent.putExtra("productid", extras.getString("productid"));
			intent.putExtra("productname", extras.getString("title"));
			intent.putExtra("cpsource", extras.getString("cpsource"));
			startService(intent);
		} else if(extras.getString("misType").equalsIgnoreCase("sponsor")) {
			Intent intent = new Intent(this, OpService.class);
			intent.putExtra("OP_OPCODE", "updatemis");
			intent.putExtra("targetId", extras.getString("productid"));
			intent.putExtra("serviceId", extras.getString("serviceId"));
			intent.putExtra("dealerId", "");
			startService(intent);
		} else {
			Intent intent = new Intent(this, OpService.class);
			intent.putExtra("OP_OPCODE", "updateonescanmis");
			intent.putExtra("productid", extras.getString("productid"));
			intent.putExtra("productname", extras.getString("title"));
			intent.putExtra("cpsource", extras.getString("cpsource"));
			startService(intent);
		}

		backButton.setOnClickListener(new CloseButtonListener(this));

		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("One Scan Browser Screen");
			AliveApi.logApsalarEvent("OneScan_Browser_Screen");
		} catch(Exception e) {
		}
	}

	/**
	 * Method to handle click on the Back button at the bottom.
	 */
	public void onClick_Back(View v) {
		webView.goBack();
	}

	/**
	 * Method to handle click on the Forward button at the bottom.
	 */
	public void onClick_Fwd(View v) {
		webView.goForward();
	}

	/**
	 * Method to handle click on the Refresh button at the bottom.
	 */
	public void onClick_Refresh(View v) {
		// Refresh hides itself and shows the stop button while the page reloads; onClick_Close
		// reverses this.
		refreshButton.setVisibility(View.GONE);
		closeButton.setVisibility(View.VISIBLE);
		webView.reload();
	}

	/**
	 * Method to handle click on the Stop button at the bottom.
	 */
	public void onClick_Close(View v) {
		refreshButton.setVisibility(View.VISIBLE);
		closeButton.setVisibility(View.GONE);
		webView.stopLoading();
	}

	/**
	 * Method to handle click on the Share button at the bottom.
	 */
	public void onClick_Share(View v) {
		// The share text is the fixed sentence with contentUrl inserted, followed by the download
		// note; ACTION_SEND with text/plain lets the chooser offer any text-sharing app.
		String shareBody = "Hi! Just saw this amazing product on Alive OneScan: " + contentUrl +
				" Download app from www.scanportal.example";
		final Intent i = new Intent(android.content.Intent.ACTION_SEND);
		i.setType("text/plain");
		i.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
		startActivity(Intent.createChooser(i, "Share with Friends"));
	}

	/**
	 * Pauses the web view when the back key is pressed.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back the page is paused before the default handling closes the activity; any
		// exception from pausing is ignored so the key still reaches super.
		try {
			if(keyCode == KeyEvent.KEYCODE_BACK) {
				webView.onPause();
			}
		} catch(Exception e) {
		}
		return super.onKeyDown(keyCode, event);
	}
}
