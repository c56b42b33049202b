/*
 * Closes the given dialog on back, first blanking the activity's helpWebView.
 */
package com.alratia.alive.iar.qrcode;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

class DialogKeyListener implements DialogInterface.OnKeyListener {
  final ZBarScannerActivity activity;
  final Dialog dialog;

  DialogKeyListener(final ZBarScannerActivity activity, final Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  public boolean onKey(final DialogInterface dialogInterface, final int keyCode, final KeyEvent event) {
    // If the back button was pressed.
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      try {
        // Loading an empty URL clears the page before the dialog closes; any failure is ignored so
        // dismiss still runs.
        activity.helpWebView.loadUrl("");
      } catch (Exception e) {
      }
      dialog.dismiss();
    }
    // Returning true for every key marks all key events as handled, so none reach the dialog's
    // default key handling.
    return true;
  }
}
