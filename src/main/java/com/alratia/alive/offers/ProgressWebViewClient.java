/*
 * Drives BrowserActivity's web view. When a page finishes, the view is shown, the progress bar
 * hidden and the cache cleared; when loading fails, the content is replaced with an inline
 * network-error message.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

class ProgressWebViewClient extends WebViewClient {
	final BrowserActivity browser;
	final ProgressBar progress;
	
	ProgressWebViewClient(BrowserActivity browser, ProgressBar progress)
	{
		this.browser = browser;
		this.progress = progress;
	}
	
	  @Override
	  public void onPageFinished(WebView view, String url) 
	  {
		 browser.webView.setVisibility(View.VISIBLE);
		 progress.setVisibility(View.INVISIBLE);
		 view.clearCache(true);
	  }
    
	  @Override
	  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
	  {
		  String data = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>"+
				"<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";
		  
		  // The message is loaded as inline HTML data into the same web view, not from a URL.
		  browser.webView.loadData(data, "text/html", "UTF-8");
	  }
};
