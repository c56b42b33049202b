/*
 * Shows the page named by the "contentUrl" extra in a transparent WebView with JavaScript enabled.
 * The header shows the "title" extra, or "ALIVE" when the title is missing or empty. A
 * ProgressWebViewClient receives the progress bar, and the back image closes the screen through
 * BrowserCloseListener. After setup, the visit is logged to Flurry, the Apsalar event logger and
 * Google Analytics through the application's tracker.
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

public class BrowserActivity extends Activity{
	
	ImageView backButton;
	TextView headerText;
	
	WebView webView;	
	Bundle extras;
	String contentUrl="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);        
		getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.browser_layout);
		extras = getIntent().getExtras();
		
		backButton = (ImageView) findViewById(R.id.imageBack);
		
		headerText = (TextView) findViewById(R.id.textHeader);
		// The title is used only when present and non-empty; otherwise the fixed header text is
		// shown.
		if (extras.getString("title")!= null && !((extras.getString("title")).equalsIgnoreCase(""))) {
			 headerText.setText(extras.getString("title"));
		}else{
			headerText.setText("ALIVE");
		}
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
			
		webView.setBackgroundColor(Color.TRANSPARENT);
		ProgressBar pBar = (ProgressBar) findViewById(R.id.pBar);
		webView.setWebViewClient(new ProgressWebViewClient(this, pBar)); 
		
		contentUrl = extras.getString("contentUrl");
		// "NA" counts as no URL, just like null or the empty string.
		if (contentUrl != null && !contentUrl.equals("") && !contentUrl.equals("NA")) {
			webView.loadUrl(contentUrl);
		}else{
			// finish() does not end onCreate, so the back listener and the analytics calls below
			// still run before the activity closes.
			finish();
		}
		
		backButton.setOnClickListener(new BrowserCloseListener(this));
		
		 // sending page to flurry and Google analytics
		
		try{FlurryAgent.onPageView();
		// Any exception from these tracking calls is caught and ignored below, so a tracking
		// failure cannot stop the page from opening.
		FlurryAgent.logEvent("Browser Page");
		AliveApi.logApsalarEvent("Browser_Page");
		((AliveOneScanLiteApp) getApplication()).sendScreenName(BrowserActivity.class.getSimpleName());
		((AliveOneScanLiteApp) getApplication()).sendEvent(AliveApi.analyticsTag, "Browser Page", "Browser Page");
		}catch(Exception e){}
	}
}
