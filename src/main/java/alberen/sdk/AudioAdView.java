/*
 * Lays out its views in code: a WebView showing the image, a transparent layer above it that takes
 * taps, and a close button kept hidden. Two Runnables posted on the activity's Handler enable taps
 * after the click delay and show the button after the close delay. onDestroy removes whichever of
 * them are still pending. The outcome reaches the caller only through the AlberenConstants flags
 * this view sets.
 */
package alberen.sdk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * The on-screen part of an audio ad, started by DisplayAds.playAudioAd while the sound plays.
 * Extras: "adUrl" the companion image (a cached file path or a URL), "clickUrl" the landing page,
 * "xTime" when the close button appears, "clickTime" when a tap starts to count.
 *
 * A tap opens clickUrl in the system browser and sets AlberenConstants.isAudioTapped. The close
 * button sets AlberenConstants.bannerStopped and finishes; Back does the same once the close
 * button shows. Both flags are cleared when the view opens, as they describe this ad.
 *
 * The close and click times are milliseconds, as the SDK gives its cross time (default skip delay
 * "4000") and ckt everywhere. A missing or bad value means at once.
 */
public class AudioAdView extends Activity {

	/**
	 * Created with the activity on the main thread, so the posted Runnables run there and may
	 * touch views.
	 */
	private Handler handler = new Handler();
	private ImageView closeButton;
	private String clickUrl = "";
	private boolean clickEnabled = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AlberenConstants.isAudioTapped = false;
		AlberenConstants.bannerStopped = false;

		Intent intent = getIntent();
		String adUrl = valueOf(intent.getStringExtra("adUrl"));
		clickUrl = valueOf(intent.getStringExtra("clickUrl"));
		long closeDelay = delayMillis(intent.getStringExtra("xTime"));
		long clickDelay = delayMillis(intent.getStringExtra("clickTime"));

		RelativeLayout root = new RelativeLayout(this);
		root.setBackgroundColor(Color.BLACK);
		RelativeLayout.LayoutParams fill = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);

		// The image is shown in a WebView, which takes a local file and a remote URL alike.
		WebView adView = new WebView(this);
		adView.setBackgroundColor(Color.BLACK);
		if (adUrl.length() > 0) {
			String src = adUrl.startsWith("/") ? "file://" + adUrl : adUrl;
			String html = "<html><body style='margin:0;background:#000;display:flex;align-items:center;justify-content:center;height:100%'>"
					+ "<img src='" + src.replace("'", "%27") + "' style='max-width:100%;max-height:100%'/></body></html>";
			adView.getSettings().setAllowFileAccess(true);
			adView.loadDataWithBaseURL("file:///", html, "text/html", "UTF-8", null);
		}
		root.addView(adView, fill);

		// A transparent layer over the image takes the taps, so the page itself never navigates.
		View tapLayer = new View(this);
		tapLayer.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				onAdTapped();
			}
		});
		// Added after the WebView so it lies on top; the copied params give it its own instance of
		// the full-size layout.
		root.addView(tapLayer, new RelativeLayout.LayoutParams(fill));

		closeButton = new ImageView(this);
		closeButton.setImageDrawable(LogoDrawable.Close.decodeImage(this));
		closeButton.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// 40 dp in pixels: at density 2.0 the button is 80 px with a 20 px margin.
		int size = (int) (40 * getResources().getDisplayMetrics().density);
		RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(size, size);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		closeParams.setMargins(0, size / 4, size / 4, 0);
		closeButton.setVisibility(View.GONE);
		closeButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				closeAd();
			}
		});
		root.addView(closeButton, closeParams);

		setContentView(root);

		// Even with both delays at 0, the Runnables run only after onCreate returns, on a later
		// turn of the main loop.
		handler.postDelayed(new Runnable() {
			public void run() {
				clickEnabled = true;
			}
		}, clickDelay);
		handler.postDelayed(new Runnable() {
			public void run() {
				closeButton.setVisibility(View.VISIBLE);
			}
		}, closeDelay);
	}

	private void onAdTapped() {
		// A tap before the click delay, or with no click URL, does nothing and leaves
		// isAudioTapped false.
		if (!clickEnabled || clickUrl.length() == 0)
			return;
		try {
			AlberenConstants.isAudioTapped = true;
			// Spaces become %20 by hand, since Uri.parse does not encode them.
			Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl.replaceAll(" ", "%20")));
			browser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(browser);
		} catch (Exception e) {
			// A failure, for example no app that handles the link, is reported and the ad stays
			// open.
			DebugTrack.SendExceptionReport(e.toString(), "onAdTapped()", clickUrl, "", "", "", "AudioAdView", 0);
		}
	}

	private void closeAd() {
		AlberenConstants.bannerStopped = true;
		finish();
	}

	/**
	 * Back is swallowed entirely while the close button is hidden; super.onBackPressed is never
	 * called, so Back never finishes the activity on its own.
	 */
	@Override
	public void onBackPressed() {
		// Back skips the ad only when the close button could.
		if (closeButton != null && closeButton.getVisibility() == View.VISIBLE)
			closeAd();
	}

	@Override
	protected void onDestroy() {
		// Stops a pending Runnable from showing the button or enabling taps on a destroyed
		// activity.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private static String valueOf(String value) {
		return value == null ? "" : value.trim();
	}

	private static long delayMillis(String value) {
		try {
			// Parsed as a double, so "4000" and "4000.0" both give 4000 ms and "2.7" gives 2;
			// "-1", "abc" and a missing extra all give 0.
			double time = Double.parseDouble(valueOf(value));
			if (time <= 0)
				return 0;
			return (long) time;
		} catch (Exception e) {
			return 0;
		}
	}
}
