/*
 * Receives WebView page-load progress. Each call builds a new ProgressBar from the view's context,
 * sets it to the reported value and makes it visible, then hides it once progress reaches 100.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

class OneScanProgressClient extends WebChromeClient {
    final OneScanBrowserActivity activity;

    OneScanProgressClient(OneScanBrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int progress) {
        ProgressBar pb = new ProgressBar(view.getContext());
        pb.setProgress(progress);
        pb.setVisibility(View.VISIBLE);
        // WebChromeClient reports progress from 0 to 100, so 100 marks a finished page load.
        if (progress == 100) {
            pb.setVisibility(View.GONE);
        }
    }
}
