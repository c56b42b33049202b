/*
 * Closes the given dialog whenever the view it is registered on is clicked, whatever that view is.
 */
package com.alratia.alive.iar.qrcode;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
  final ZBarScannerActivity activity;
  final Dialog dialog;

  DismissClickListener(final ZBarScannerActivity activity, final Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public void onClick(final View view) {
    dialog.dismiss();
  }
}
