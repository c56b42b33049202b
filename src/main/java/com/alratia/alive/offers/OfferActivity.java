/*
 * Shows one offer as a web page whose URL is built from the offerId extra and the device id, under
 * a header with the stored wallet balance and with a script bridge named "JavaObject". The screen
 * is short-lived: a pause clears the web view and finishes, unless isClosing is set, in which case
 * onResume does the same cleanup; onDestroy detaches and destroys the view. loadInterstitialAd
 * starts a Facebook interstitial whose listener is this activity; once it is dismissed, or if it
 * fails and no fallback ad is ready, redirectUrl is opened in an external viewer.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.flurry.android.FlurryAgent;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenConstants;

/**
 * Class to display the offer based on the offerId passed in the intent extras.
 */
public class OfferActivity extends Activity implements InterstitialAdListener {
	private ImageView backButton;
	private TextView headerText;
	private Bundle extras;
	private String url;
	private String offerId;
	private OfferJsInterface jsBridge;

	/**
	 * When true, onPause leaves the page alone and the next onResume clears it and finishes
	 * instead.
	 */
	boolean isClosing = false;
	ProgressBar progressBar;
	int position;
	String fromScreen;
	String key;
	WebView webView;
	TextView walletAmountText;
	private ImageView walletImage;
	/**
	 * Inserted as-is into the text of showEarnedToast.
	 */
	String earnedAmount;
	String walletAmount;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.offer_activity_layout);

		extras = getIntent().getExtras();
		offerId = extras.getString("offerId");

		position = extras.getInt("position");
		fromScreen = extras.getString("From");
		key = extras.getString("key");


		backButton = (ImageView)findViewById(R.id.imageBack);
		headerText = (TextView)findViewById(R.id.textHeader);

		walletAmountText = (TextView)findViewById(R.id.walletAmount);

		walletImage = (ImageView)findViewById(R.id.imageWallet);

		
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("offer_detail");
			AliveApi.logApsalarEvent("offer_detail");
			((AliveOneScanLiteApp)getApplication()).sendScreenName(OfferActivity.class.getSimpleName());
			((AliveOneScanLiteApp)getApplication()).sendEvent(AliveApi.offersSection, "offer_detail", "offer_detail");
		} catch(Exception e) {
		}

		// The balance is read from PreferenceStore only once, when the screen is created.
		walletAmountText.setText(getString(R.string.Rs) + " " + PreferenceStore.getInstance().getWalletBalance(OfferActivity.this));
		walletAmountText.setOnClickListener(new WalletTextClickListener(this));
		walletImage.setOnClickListener(new WalletImageClickListener(this));

		webView = (WebView)findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		// setMediaPlaybackRequiresUserGesture exists only from API 17, so older devices skip it;
		// when set, page media can start without a tap.
		if(android.os.Build.VERSION.SDK_INT >= 17) {
			webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
		}
		webView.setBackgroundColor(Color.TRANSPARENT);

		progressBar = (ProgressBar)findViewById(R.id.pBar);

		jsBridge = new OfferJsInterface(this);
		webView.addJavascriptInterface(jsBridge, "JavaObject");
		webView.setWebViewClient(new OfferWebViewClient(this));

		// Example: offerId "A1" yields a query of offerId=A1 followed by &deviceId= and the device
		// id, both appended unencoded.
		url = "http://event.scanportal.example/appserver/offer/v1/template?offerId=" + offerId + 
				"&deviceId=" + AliveApi.getDeviceId(this);

		if(url.equals("") || url == null || url.equals("NA")) {
			finish();
		} else {
			webView.loadUrl(url);
			
			webView.setOnLongClickListener(new OfferLongClickListener(this));
		}

		backButton.setOnClickListener(new OfferCloseClickListener(this));

		webView.setWebChromeClient(new OfferWebChromeClient(this));
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Any pause while not closing ends the offer: the page is paused, its view, cache (disk
		// included, via true) and history are cleared, and the activity finishes, so the offer is
		// not resumed later.
		if((!isClosing) && (webView != null)) {
			webView.onPause();
			webView.clearView();
			webView.clearCache(true);
			webView.clearHistory();

			finish();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		if(isClosing) {
			if(webView != null) {
				webView.onPause();
				webView.clearView();
				webView.clearCache(true);
				webView.clearHistory();
			}

			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The view is removed from its parent before destroy(), since a WebView should no longer
		// be attached to the hierarchy when destroyed.
		if(webView != null) {
			ViewGroup webViewContainer = (ViewGroup)webView.getParent();
			if(webViewContainer != null) {
				webViewContainer.removeView(webView);
			}

			webView.removeAllViews();
			webView.destroy();
		}
	}

	public void showEarnedToast() {
		// Example: earnedAmount "10" gives "You just earned Rs.10 !"; a null earnedAmount prints
		// "null".
		Toast toast = Toast.makeText(this, "You just earned Rs." + earnedAmount + " !", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}

	@Override
	public void onBackPressed() {
		// Back pauses the page and finishes directly, without stepping back through the web view's
		// history.
		webView.onPause();
		finish();
	}

	// Facebook Ads
	@Override
	public void onInterstitialDisplayed(Ad ad) {

	}

	@Override
	public void onInterstitialDismissed(Ad ad) {
		// The dismissed ad is destroyed before redirectUrl is opened, so redirectUrl must already
		// be set when the ad is loaded.
		ad.destroy();
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
	}

	/**
	 * Target opened after the interstitial is dismissed or fails; read by both callbacks.
	 */
	String redirectUrl;
	@Override
	public void onError(Ad ad, AdError error) {
		// Fallback when the Facebook ad fails: the other ad SDK's listener is cleared first; if
		// its ad is ready, a new OfferDetailAdListener is registered and DisplayAds is launched
		// for the mid position, otherwise redirectUrl is opened directly.
		AlberenAdSDK om = AdSdkHolder.getInstance(this);
		om.setCallbackListener(null);
		boolean isReady = om.isAdReady("YOUR_ZONE_ID", this, "", "nativeAd");
		if (isReady) {
			AlberenConstants.strMidInterstitial = "1";
			om.setCallbackListener(new OfferDetailAdListener(this));
			Intent intent = new Intent();
			intent.putExtra("zoneId", "YOUR_ZONE_ID");
			intent.putExtra("adLocation", "mid");
			intent.setClass(this, DisplayAds.class);
			startActivity(intent);
		} else {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(redirectUrl)));
		}
	}

	@Override
	public void onAdLoaded(Ad ad) {
		// Shows as soon as loading completes, so the interstitial appears after loadInterstitialAd
		// with no further call.
		interstitialAd.show();
	}

	@Override
	public void onAdClicked(Ad ad) {

	}

	private InterstitialAd interstitialAd;
	final void loadInterstitialAd() {
		interstitialAd = new InterstitialAd(this, "YOUR_PLACEMENT_ID");
		interstitialAd.setAdListener(this);
		interstitialAd.loadAd();
	}

	/**
	 * Built when the activity object is constructed, holding this activity.
	 */
	Handler handler = new WalletUpdateHandler(OfferActivity.this);
}
