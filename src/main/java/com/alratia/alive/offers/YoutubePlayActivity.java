/*
 * Resolves a link from the related list, the catalogue or the contentId extra, and reduces it to a
 * video id with getVideoId. It then loads the embed page for that id in a WebView with JavaScript
 * on; with no id the activity finishes at once. The WebView is paused, resumed and destroyed along
 * with the activity. The id kept in videoId is reused by the full-screen button. Opening a
 * catalogue item from a scan also adds a history entry through OpService.
 */
package com.alratia.alive.offers;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

/**
 * Player of a YOUTUBE content: the catalogue item (type ""), a related video
 * (type "related", contentId = RelatedManager position), a video id given by a
 * page (type "clicktemplate") or a link given by a push (type "push"). The
 * video plays in YouTube's embed page; the full-screen button opens it in
 * FullScreenYoutube.
 */
public class YoutubePlayActivity extends Activity implements View.OnClickListener {

	/**
	 * The video id is appended with no separator, both for loading here and for the full-screen
	 * intent.
	 */
	static final String EMBED_URL = "https://www.youtube.com/embed/";

	Bundle extras;
	CatalogueItem content;
	String videoId = "";
	WebView webView;
	ProgressBar progressBar;
	TextView headerText, headerSubText;
	ImageView backImage, fullScreenImage;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.youtube_play_layout);
		extras = getIntent().getExtras();

		headerText = (TextView) findViewById(R.id.textHeader);
		headerSubText = (TextView) findViewById(R.id.textHeader1);
		backImage = (ImageView) findViewById(R.id.imageBack);
		fullScreenImage = (ImageView) findViewById(R.id.imageFullScreen);
		progressBar = (ProgressBar) findViewById(R.id.pBar);
		webView = (WebView) findViewById(R.id.webView);

		String type = extras.getString("type");
		if (type == null) {
			type = "";
		}
		String link = null;
		// For clicktemplate and push, content stays null and the link is the contentId string
		// extra, so the header texts keep their layout values.
		if (type.equalsIgnoreCase("related")) {
			content = RelatedManager.getInstance().getItem(extras.getInt("contentId"));
		} else if (type.equalsIgnoreCase("clicktemplate") || type.equalsIgnoreCase("push")) {
			link = extras.getString("contentId");
		} else {
			content = CatalogueManager.getInstance().getItem(extras.getInt("contentId"), extras.getInt("tabFlag"));
		}
		if (content != null) {
			link = content.getContentLink();
			headerText.setText(content.getMarkerName());
			headerSubText.setText(content.getSource());
		}
		videoId = getVideoId(link);
		// An empty id, from a null, blank or NA link, ends the activity before the web view is set
		// up; onDestroy still destroys the web view found above.
		if (videoId.equals("")) {
			finish();
			return;
		}

		// The embed page is loaded with JavaScript and DOM storage turned on, and a default
		// WebChromeClient is set on the view.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.setBackgroundColor(Color.BLACK);
		webView.setWebChromeClient(new WebChromeClient());
		// This client only hides the spinner when a page finishes; nothing in this class shows the
		// spinner again.
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				progressBar.setVisibility(View.GONE);
			}
		});
		webView.loadUrl(EMBED_URL + videoId);

		backImage.setOnClickListener(this);
		fullScreenImage.setOnClickListener(this);

		// History needs a catalogue item. content is null for clicktemplate and push, and a
		// related item's contentId is not a catalogue index.
		if ("Scan".equals(extras.getString("screenName")) && content != null && !type.equalsIgnoreCase("related")) {
			if (PreferenceStore.getInstance().isLoggedIn(this) && PreferenceStore.getInstance().isHistoryEnabled(this)) {
				Intent service = new Intent(this, OpService.class);
				service.putExtra("OP_OPCODE", "addhistory");
				service.putExtra("hisId", extras.getInt("contentId"));
				service.putExtra("hisType", content.getContentType());
				service.putExtra("hisKey", "");
				service.putExtra("hisTitle", "");
				service.putExtra("hisToken", "");
				startService(service);
			}
		}

		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("Youtube Player");
			AliveApi.logApsalarEvent("Youtube_Player");
			((AliveOneScanLiteApp) getApplication()).sendScreenName(YoutubePlayActivity.class.getSimpleName());
			((AliveOneScanLiteApp) getApplication()).sendEvent(AliveApi.arSection, "Youtube_Player", "Youtube_Player");
		} catch (Exception e) {
		}
	}

	/**
	 * The YouTube video id of a watch, short, embed link or of a bare id; "" if there is none.
	 */
	static String getVideoId(String link) {
		if (link == null) {
			return "";
		}
		link = link.trim();
		// Unlike the exact NA match in VideoPlayActivity, this NA check ignores case and runs
		// after trimming.
		if (link.equals("") || link.equalsIgnoreCase("NA")) {
			return "";
		}
		// Text without a slash is taken as a bare id, so abc123 comes back unchanged.
		if (!link.contains("/")) {
			return link;
		}
		Uri uri = Uri.parse(link);
		// A watch link keeps the id in its v query parameter, so watch?v=abc123 gives abc123.
		String v = uri.getQueryParameter("v");
		if (v != null && !v.equals("")) {
			return v;
		}
		// Otherwise the last path segment is the id: a short or embed link ending in /abc123 gives
		// abc123, and a link with no path gives an empty string.
		String last = uri.getLastPathSegment();
		return last == null ? "" : last;
	}

	@Override
	public void onClick(View v) {
		if (v == backImage) {
			onBackPressed();
		} else if (v == fullScreenImage) {
			Intent intent = new Intent(this, FullScreenYoutube.class);
			// The full-screen screen receives the whole embed URL, not the bare id.
			intent.putExtra("video", EMBED_URL + videoId);
			startActivity(intent);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The web view is paused and resumed along with the activity, so its page is not left
		// running while the screen is hidden.
		if (webView != null) {
			webView.onPause();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (webView != null) {
			webView.onResume();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A push-opened player returns to FinderActivity with CLEAR_TOP instead of the screen
		// below.
		if (keyCode == KeyEvent.KEYCODE_BACK && "push".equalsIgnoreCase(extras.getString("type"))) {
			Intent intent = new Intent(this, FinderActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intent);
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		if (webView != null) {
			// Destroying the web view releases its resources. Nulling the field makes the checks
			// in onPause and onResume skip it afterwards.
			webView.destroy();
			webView = null;
		}
		super.onDestroy();
	}
}
