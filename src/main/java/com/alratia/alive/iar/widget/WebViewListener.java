package com.alratia.alive.iar.widget;

/**
 * Used for handling web page loading using web view.
 *
 */
public interface WebViewListener {
	
	/**
	 * onPageStarted method for initial validations while page start loading
	 * @param view, Web view which loads the web page 
	 */
	void onPageStarted(ContentWebView view);
	
	/**
	 * onPageFinished for final validations for web view when page completly loaded to the view.
	 * @param view, Web view which loads the web page
	 */
	void onPageFinished(ContentWebView view);
	
	/**
	 * onReceivedError for validating page load error for web view.
	 * @param view, Web view which loads the web page
	 * @param errorCode, error code of page load failure.
	 * @param description, description about page load failure.
	 * @param failingUrl, failing url link.
	 */
	void onReceivedError (ContentWebView view, int errorCode,
            String description, String failingUrl);
	
	/**
	 * shouldOverrideUrlLoading method for validating the url link for the web view.
	 * @param view, Web view which loads the web page
	 * @param url, url link which we want validate the status.
	 * @return boolean, return true/false according to the validation status of the url link
	 */
	boolean shouldOverrideUrlLoading(ContentWebView view, String url);
	

}
