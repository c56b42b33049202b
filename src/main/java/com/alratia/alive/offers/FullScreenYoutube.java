/*
 * Plays the URL from the "video" intent extra in a full-screen, landscape-locked WebView with
 * plugins and JavaScript turned on. FullScreenChromeClient is set as its chrome client.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

public class FullScreenYoutube extends Activity{
	WebView webView;
	String videoUrl = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setTheme(android.R.style.Theme_Light_NoTitleBar_Fullscreen);
		setContentView(R.layout.fullscreen_youtube); 
		videoUrl = this.getIntent().getStringExtra("video");
		// If the extra is missing, the string concatenation produces "null" followed by the
		// suffix.
		videoUrl = videoUrl + "?fs=1";
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		webView = (WebView) findViewById(R.id.fullwebview);
		webView.getSettings().setPluginState(WebSettings.PluginState.ON);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new FullScreenChromeClient(this));
		webView.loadUrl(videoUrl);
	}
}
