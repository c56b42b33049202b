/*
 * Hosts a WebView that shows a page chosen from the intent extras. screenName picks the source
 * (Catalogue, OfferDetail, OfferDetail360 or Scan), and type marks push or more launches, where
 * contentId holds the URL string rather than a catalogue id. Push launches also ask OpService to
 * record the push, Scan launches by a logged-in user with history enabled add a history entry, and
 * every launch logs analytics. The lifecycle methods pause, resume and destroy the WebView.
 * onKeyDown walks back through web history before leaving a push launch for the scanner or
 * FinderActivity.
 */
package com.alratia.alive.offers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.apsalar.sdk.Apsalar;
import com.flurry.android.FlurryAgent;
import com.alratia.alive.iar.qrcode.ZBarScannerActivity;

public class TemplateActivity extends Activity {
	Activity hostActivity;
	WebView webView;
	CatalogueItem content;
	String url = "";
	Bundle extras;
	Bundle savedState;
	boolean pendingLoad = false;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(
				android.graphics.Color.TRANSPARENT));
		setContentView(R.layout.player_layout);
		extras = getIntent().getExtras();
		savedState = savedInstanceState;
		hostActivity = this;
		if (!extras.getString("type").equalsIgnoreCase("push")
				|| !extras.getString("type").equalsIgnoreCase("more")) {
			// Looks up the catalogue item from the integer contentId and tabFlag extras. content
			// is dereferenced later for the Catalogue and Scan screens, so it must be non-null
			// there.
			content = CatalogueManager.getInstance().getItem(
					extras.getInt("contentId"), extras.getInt("tabFlag"));
		}
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setBackgroundColor(Color.TRANSPARENT);
		ProgressBar progressBar = (ProgressBar) findViewById(R.id.pBar);
		// The WebView starts hidden and nothing in this class makes it visible again.
		// PageLoadClient is given this activity and the progress bar.
		webView.setVisibility(View.GONE);
		webView.setWebViewClient(new PageLoadClient(this, progressBar));
		if (extras.getString("screenName").equals("Catalogue")) {
			if (extras.getString("type").equalsIgnoreCase("push")
					|| extras.getString("type").equalsIgnoreCase("more")) {
				url = extras.getString("contentId");
				if (extras.getString("type").equalsIgnoreCase("push")) {
					Intent startService = new Intent(this, OpService.class);
					startService.putExtra("OP_OPCODE", "updatepush");
					startService.putExtra("pushId", "104");
					startService.putExtra("pushItemId",
							extras.getString("pushItemId"));
					startService(startService);
				}
			} else {
				url = content.getContentLink();
			}
		} else if (extras.getString("screenName").equals("OfferDetail")) {
			url = extras.getString("contentId");
		} else if (extras.getString("screenName").equals("OfferDetail360")) {
			url = extras.getString("contentId");
			// Appends deviceId with & when the URL already has a query, else with ?. For example,
			// contentId page?a=1 becomes page?a=1&deviceId=<id>, and page becomes
			// page?deviceId=<id>.
			if (url.contains("?")) {
				url = extras.getString("contentId") + "&deviceId="
						+ AliveApi.getDeviceId(this);
			} else {
				url = extras.getString("contentId") + "?deviceId="
						+ AliveApi.getDeviceId(this);
			}
			Log.e("Offer360", url);
			if (extras.getString("type").equalsIgnoreCase("push")) {
				Intent startService = new Intent(this, OpService.class);
				startService.putExtra("OP_OPCODE", "updatepush");
				startService.putExtra("pushId", "123");
				startService.putExtra("pushItemId",
						extras.getString("pushItemId"));
				startService(startService);
			}
		} else if (extras.getString("screenName").equals("Scan")) {
			url = content.getContentLink();
		}
		// An unusable URL (null, empty or the NA marker) closes the screen. finish() does not
		// return early, so the history and analytics steps below still run.
		if (url == null || url.equals("") || url.equals("NA")) {
			finish();
		} else {
			webView.loadUrl(url);
		}
		if (extras.getString("screenName").equals("Scan")) {
			// History is recorded only for Scan launches when the user is logged in and history is
			// enabled. The entry is keyed by the integer contentId and the item's content type,
			// with empty key, title and token.
			if (PreferenceStore.getInstance().isLoggedIn(this)) {
				if (PreferenceStore.getInstance().isHistoryEnabled(this)) {
					Intent startService = new Intent(this, OpService.class);
					startService.putExtra("OP_OPCODE", "addhistory");
					startService.putExtra("hisId", extras.getInt("contentId"));
					startService.putExtra("hisType", content.getContentType());
					startService.putExtra("hisKey", "");
					startService.putExtra("hisTitle", "");
					startService.putExtra("hisToken", "");
					startService(startService);
				}
			}
		}
		// Analytics failures are swallowed so they never stop the page from showing. This includes
		// a failed cast of the application to AliveOneScanLiteApp.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Template Page");
			AliveApi.logApsalarEvent("Template_page");
			((AliveOneScanLiteApp) getApplication())
					.sendScreenName(TemplateActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(
					AliveApi.arSection, "Template_page", "Template_page");
		} catch (Exception e) {
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		try {
			// The Flurry session key is chosen by indexing AliveApi.apiKeys with
			// AliveApi.defaultState. Apsalar starts its own session alongside, and onStop ends
			// only the Flurry one.
			FlurryAgent.onStartSession(this,
					AliveApi.apiKeys[AliveApi.defaultState]);
			Apsalar.startSession(this, AliveApi.brandAccount,
					AliveApi.opaqueToken);
		} catch (Exception e) {

		}
	}

	@Override
	public void onStop() {
		super.onStop();
		try {
			FlurryAgent.onEndSession(this);
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Timers are resumed before the view, mirroring onPause, which pauses the view first.
			// pauseTimers and resumeTimers act on all WebViews in the process, not just this one.
			webView.resumeTimers();
			webView.onResume();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			webView.onPause();
			webView.pauseTimers();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			Apsalar.unregisterApsalarReceiver();
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back first steps through the WebView's own history. Only when it has none does a push
		// launch leave for the screen named by the tabScreen extra. Any other key or launch falls
		// through to the default handling, and returning true marks the key as consumed.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& extras.getString("type").equalsIgnoreCase("push")) {
			if (extras.getString("tabScreen").equalsIgnoreCase("tabQRCode")) {
				Intent nextAct = new Intent(TemplateActivity.this,
						ZBarScannerActivity.class);

				nextAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

				// 64 is the QR code symbology
				int[] formats = new int[] { 64 };
				nextAct.putExtra("SCAN_MODES", formats);
				startActivity(nextAct);
				finish();
			} else {

				Intent nextAct = new Intent(TemplateActivity.this,
						FinderActivity.class);

				nextAct.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(nextAct);
				finish();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onDestroy() {

		try {
			// The WebView is destroyed before super.onDestroy and the reference dropped so no
			// later call reaches a destroyed view. A failure here is printed and teardown
			// continues.
			webView.destroy();
			webView = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}
	
	
}
