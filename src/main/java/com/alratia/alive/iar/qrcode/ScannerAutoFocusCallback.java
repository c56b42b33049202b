/*
 * Feeds autofocus results back to the scanner screen. Each result reschedules the activity's
 * autoFocusRunnable, forming a repeating focus loop, and while scanning it updates the hint text
 * to say whether focus succeeded.
 */
package com.alratia.alive.iar.qrcode;

import android.hardware.Camera;

import com.alratia.alive.offers.R;

class ScannerAutoFocusCallback implements Camera.AutoFocusCallback {
  final ZBarScannerActivity activity;

  ScannerAutoFocusCallback(ZBarScannerActivity activity) {
    this.activity = activity;
  }

  /**
   * Always schedules autoFocusRunnable one second after each focus result. The hint text changes only
   * while scanning.
   */
  public void onAutoFocus(final boolean success, final Camera camera) {
    // The loop ends when autoFocusRunnable finds no camera or cameraActive false and so makes no
    // autofocus call.
    activity.handler.postDelayed(activity.autoFocusRunnable, 1000L);
    if (activity.scanning) {
      if (success) {
        activity.topMsgText.setText(activity.getString(R.string.keep_your_hand_still));
        activity.topMsgText.setBackgroundColor(activity.getResources().getColor(R.color.vpi__background_holo_dark));
      } else {
        activity.topMsgText.setText(activity.getString(R.string.zoom_in_and_out_to_focus_on_the_QR_code));
        activity.topMsgText.setBackgroundColor(activity.getResources().getColor(R.color.vpi__background_holo_dark));
      }
    }
  }
}
