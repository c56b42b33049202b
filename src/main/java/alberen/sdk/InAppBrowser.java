/*
 * open() packs the URL, the keepCurrent flag and the next-activity class name into Intent extras,
 * and onCreate reads them back into the fields that close() uses later. onCreate builds a WebView
 * with JavaScript and DOM storage on, makes it the whole content view and loads the URL. Back goes
 * through close(), which may start the next activity and then always calls finish(). onDestroy
 * then stops and destroys the WebView.
 */
package alberen.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The SDK's in-app browser for ad clicks: a full-screen WebView built in code; Back closes it.
 *
 * When it closes with keepCurrent false, the activity named by nextActivity (a class name, as
 * AlberenConstants.strFirstActivityPath holds it) is started, so a "pre"/"mid" ad still leads on
 * to the app; with keepCurrent true, or a name of five characters or fewer, it just closes.
 */
public class InAppBrowser extends Activity {

	/**
	 * These extra keys are shared by open() and onCreate(). If one side is renamed alone, onCreate
	 * falls back to its defaults of true and "".
	 */
	private static final String EXTRA_URL = "url";
	private static final String EXTRA_KEEP_CURRENT = "keepCurrent";
	private static final String EXTRA_NEXT_ACTIVITY = "nextActivity";

	private WebView webView;
	/**
	 * The default of true matches the getBooleanExtra default in onCreate, so a missing extra
	 * means Back only closes the browser.
	 */
	private boolean keepCurrent = true;
	private String nextActivity = "";

	public static void open(Context context, String url, boolean keepCurrent, String nextActivity) {
		try {
			Intent intent = new Intent(context, InAppBrowser.class);
			intent.putExtra(EXTRA_URL, url);
			intent.putExtra(EXTRA_KEEP_CURRENT, keepCurrent);
			intent.putExtra(EXTRA_NEXT_ACTIVITY, nextActivity);
			// The context may be the application context.
			if (!(context instanceof Activity))
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception e) {
			// A failure to start is reported, not thrown, so the caller's click handler sees no
			// exception.
			DebugTrack.SendExceptionReport(e.toString(), "open()", url, "", "", "", "InAppBrowser", 0);
		}
	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		String url = intent.getStringExtra(EXTRA_URL);
		keepCurrent = intent.getBooleanExtra(EXTRA_KEEP_CURRENT, true);
		// nextActivity is set to "" when absent so close() can call length() without a null check.
		nextActivity = intent.getStringExtra(EXTRA_NEXT_ACTIVITY);
		if (nextActivity == null)
			nextActivity = "";

		webView = new WebView(this);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		// Links open inside this browser.
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// An absent or empty URL leaves a blank WebView, which Back still closes.
		if (url != null && url.length() > 0)
			webView.loadUrl(url);
	}

	@Override
	public void onBackPressed() {
		close();
	}

	private void close() {
		try {
			// The length test turns away empty and short names. For example, "" or "Main" only
			// finishes, while "com.app.Main" is started. setClassName with this context resolves
			// the class in the host app's package.
			if (!keepCurrent && nextActivity.length() > 5) {
				Intent intent = new Intent();
				intent.setClassName(this, nextActivity);
				startActivity(intent);
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "close()", nextActivity, "", "", "", "InAppBrowser", 0);
		}
		// This is outside the try, so the browser finishes even when starting the next activity
		// failed.
		finish();
	}

	@Override
	protected void onDestroy() {
		// The null check covers an onCreate that failed before the WebView was created.
		if (webView != null) {
			webView.stopLoading();
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
