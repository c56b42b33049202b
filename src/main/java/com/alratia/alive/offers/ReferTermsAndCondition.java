/*
 * Shows the referral terms page in a full-screen web view. onCreate reads the terms address from
 * the ReferralInfo singleton and loads it with JavaScript enabled and a RefWebViewClient that is
 * given the progress bar. If the address is null, empty or "NA", the screen closes at once
 * instead. The back image gets a ReferBackListener, and the view is then reported to analytics
 * inside a try block that ignores failures.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

public class ReferTermsAndCondition extends Activity
{
	Bundle extras;
	String url = "";
	TextView headerText;
	ImageView backButton;
	WebView webView;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		setContentView(R.layout.browser_layout);
		extras = getIntent().getExtras();

		backButton = (ImageView) findViewById(R.id.imageBack);
		headerText = (TextView) findViewById(R.id.textHeader);

		headerText.setText("Terms & Condition");
		webView = (WebView) findViewById(R.id.webView);
		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.WHITE);
		ProgressBar progressBar = (ProgressBar)findViewById(R.id.pBar);
		webView.setWebViewClient(new RefWebViewClient(this, progressBar));
		
		ReferralInfo config = ReferralInfo.getInstance();
		url = config.getTerms();

		// finish() only schedules the close, so for an absent address the back listener and
		// analytics below still run.
		if (url != null && !url.equals("") && !url.equals("NA")) {
			webView.loadUrl(url);
		} else {
			finish();
		}


		backButton.setOnClickListener(new ReferBackListener(this));

		try {
			
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Refer_tc");
			
			AliveApi.logApsalarEvent("Refer_tc");
			
			AliveOneScanLiteApp app = (AliveOneScanLiteApp) getApplication();
			app.sendScreenName(ReferTermsAndCondition.class.getSimpleName());
			app.sendEvent(AliveApi.offersSection, "Refer_tc", "Refer_tc");
		} catch (Exception e) {
		}
	}
}
