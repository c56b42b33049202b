/*
 * On click, opens TemplateActivity for the stored content id, then finishes the scanner activity.
 */
package com.alratia.alive.iar.qrcode;

import android.content.Intent;
import android.view.View;

import com.alratia.alive.offers.TemplateActivity;

class TemplateClickListener implements View.OnClickListener {
  final ZBarScannerActivity activity;
  final String contentId;

  TemplateClickListener(final ZBarScannerActivity activity, final String contentId) {
    this.activity = activity;
    this.contentId = contentId;
  }

  public void onClick(View view) {

    Intent lsUpdateIntent = new Intent(activity, TemplateActivity.class);
    lsUpdateIntent.putExtra("screenName", "Catalogue");
    lsUpdateIntent.putExtra("contentId", contentId);
    // tabFlag goes in as the int 0 here, unlike the string used by ScanWebViewClient, so a reader
    // must use getIntExtra.
    lsUpdateIntent.putExtra("tabFlag", 0);
    lsUpdateIntent.putExtra("type", "push");
    lsUpdateIntent.putExtra("tabScreen", "tabQRCode");
    activity.startActivityForResult(lsUpdateIntent, 0);
    // finish runs right after the launch, removing the scanner from the back stack.
    activity.finish();

  }
}
