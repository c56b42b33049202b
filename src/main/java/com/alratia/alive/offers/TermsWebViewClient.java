/*
 * The activity and spinner come in through the constructor, and the web view itself is read from
 * the activity on each callback. The error page is loaded into that same web view, so its own
 * finish passes through onPageFinished and reveals the view as well.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * Web view client of the wallet terms of use page: shows the web view and hides the spinner once the page finishes, and
 * swaps in a plain message on load errors.
 */
class TermsWebViewClient extends WebViewClient {
	final TermsOfUse activity;
	final ProgressBar progress;
	
	TermsWebViewClient(TermsOfUse activity, ProgressBar progress)
	{
		this.activity = activity;
		this.progress = progress;
	}
	
	  @Override
	  public void onPageFinished(WebView view, String url) 
	  {
		 activity.webView.setVisibility(View.VISIBLE);
		 progress.setVisibility(View.INVISIBLE);
		 // Clearing with true also drops the cached disk files, so each later load of the terms
		 // fetches them again.
		 view.clearCache(true);
	  }
    
	  @Override
	  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
	  {
		  String data = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"+
				"<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";
		  
		  // loadData replaces whatever failed with the inline markup, so the user sees the message
		  // in place of a blank page.
		  activity.webView.loadData(data, "text/html", "UTF-8");
	  }
};
