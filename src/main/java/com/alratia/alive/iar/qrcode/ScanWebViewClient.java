package com.alratia.alive.iar.qrcode;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.alratia.alive.offers.VideoPlayActivity;
import com.alratia.alive.offers.YoutubePlayActivity;

class ScanWebViewClient extends WebViewClient {
  final ZBarScannerActivity activity;
  final ProgressBar progressBar;

  ScanWebViewClient(final ZBarScannerActivity activity, final ProgressBar progressBar) {
    this.activity = activity;
    this.progressBar = progressBar;
  }

  @Override
  public void onPageFinished(WebView view, String url) {
    activity.helpWebView.setVisibility(View.VISIBLE);
    progressBar.setVisibility(View.GONE);
    // Passing true also removes cached files on disk, so each later page load fetches fresh
    // content.
    view.clearCache(true);

  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    try {
      if (url.startsWith("play://")) {
        if (Uri.parse(url).getQueryParameter("type").equals("youtube")) {
          String contentId = Uri.parse(url).getQueryParameter("url");

          Intent intrVideoPlayActivity = new Intent(activity,
              YoutubePlayActivity.class);
          intrVideoPlayActivity.putExtra("screenName", "Catalogue");
          intrVideoPlayActivity.putExtra("contentId", contentId);
          intrVideoPlayActivity.putExtra("tabFlag", "true");
          intrVideoPlayActivity.putExtra("type", "clicktemplate");
          intrVideoPlayActivity.putExtra("tabScreen", "");

          activity.startActivity(intrVideoPlayActivity);
        } else if (Uri.parse(url).getQueryParameter("type").equals("svideo")) {
          String contentId = Uri.parse(url).getQueryParameter("url");

          Intent intrVideoPlayActivity = new Intent(activity,
              VideoPlayActivity.class);
          intrVideoPlayActivity.putExtra("screenName", "Catalogue");
          intrVideoPlayActivity.putExtra("contentId", contentId);
          intrVideoPlayActivity.putExtra("tabFlag", "true");
          intrVideoPlayActivity.putExtra("type", "clicktemplate");
          intrVideoPlayActivity.putExtra("tabScreen", "");

          activity.startActivity(intrVideoPlayActivity);
        }
        return true;
      } else if (url.startsWith("http://") || url.startsWith("https://")) {
        return false;
      }

    } catch (Exception e) {
      // A missing type parameter makes getQueryParameter return null and equals throw; that and
      // any other failure count as handled, so nothing loads.
      return true;
    }
    // Schemes other than play, http and https end here and are not loaded.
    return true;

  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    String errorHtml = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?>" + "<center>Unable to get data due to network error. Please check your wi-fi/mobile network connection and try again.</center>";
    activity.helpWebView.loadData(errorHtml, "text/html", "UTF-8");
  }
}
