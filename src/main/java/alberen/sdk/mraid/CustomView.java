/*
 * Wraps a JavaScript-enabled WebView in an ad container and keeps two pieces of shared state in
 * step with its life: the live list and the static isDisplayBanners flag. The constructor loads
 * the local page and always registers the container, even when WebView setup throws.
 * removeContent() undoes both the WebView and the registration, and removeAllview() also strips
 * any remaining children.
 */
package alberen.sdk.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.InputStream;

import alberen.sdk.AlberenConstants;
import alberen.sdk.DebugTrack;

/**
 * The MRAID container: a layout holding one WebView that shows the creative's unpacked
 * index.html from local storage. A creative asks for "mraid.js"; that request is answered from
 * the SDK's own copy at AlberenConstants.strJsfilepath when one is packaged.
 *
 * Every live container is listed in AlberenConstants.vHandleLayoutsMraid until it is released.
 */
public class CustomView extends RelativeLayout {

	/**
	 * 1 while an MRAID ad is showing, 10 once it has been released. DisplayAds shows a new MRAID
	 * ad only when this is not 1.
	 */
	public static int isDisplayBanners = 0;

	private WebView webView;

	@SuppressLint("SetJavaScriptEnabled")
	public CustomView(Context context, String indexHtmlPath) {
		super(context);
		try {
			webView = new WebView(context);
			WebSettings settings = webView.getSettings();
			settings.setJavaScriptEnabled(true);
			// File access is needed because the creative's page and its assets are loaded from
			// local storage.
			settings.setAllowFileAccess(true);
			settings.setDomStorageEnabled(true);
			webView.setWebViewClient(new WebViewClient() {
				@Override
				@SuppressWarnings("deprecation")
				public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
					if (url != null && url.endsWith("mraid.js")) {
						// The script is read as a classpath resource. When it is not packaged, the
						// request falls through to the WebView's normal loading.
						InputStream js = CustomView.class.getResourceAsStream(AlberenConstants.strJsfilepath);
						if (js != null)
							return new WebResourceResponse("text/javascript", "UTF-8", js);
					}
					return super.shouldInterceptRequest(view, url);
				}
			});
			addView(webView, new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT));

			String url = indexHtmlPath;
			if (url != null && !url.startsWith("file://"))
				url = "file://" + url;
			if (url != null)
				webView.loadUrl(url);
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "CustomView()", indexHtmlPath, "", "", "", "CustomView", 0);
		}
		// These lines run outside the try, so a failed setup still counts as a showing ad until
		// removeContent() is called.
		AlberenConstants.vHandleLayoutsMraid.add(this);
		isDisplayBanners = 1;
	}

	/**
	 * Stops and releases the creative's WebView and takes this container off the live list.
	 */
	public void removeContent() {
		try {
			if (webView != null) {
				webView.stopLoading();
				removeView(webView);
				webView.destroy();
				webView = null;
			}
		} catch (Exception e) {
			DebugTrack.SendExceptionReport(e.toString(), "removeContent()", "", "", "", "", "CustomView", 0);
		}
		AlberenConstants.vHandleLayoutsMraid.remove(this);
		isDisplayBanners = 10;
	}

	/**
	 * Releases the creative and empties the container, before it is replaced by a new one (whose
	 * constructor sets isDisplayBanners back to 1).
	 */
	public void removeAllview() {
		removeContent();
		removeAllViews();
	}
}
