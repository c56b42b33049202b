/*
 * Requests one autofocus pass with the activity's autoFocusCB, only while the activity has a
 * camera and cameraActive is set; any exception from the call is discarded.
 */
package com.alratia.alive.iar.qrcode;

class AutoFocusRunnable implements Runnable {
  final ZBarScannerActivity activity;

  AutoFocusRunnable(final ZBarScannerActivity activity) {
    this.activity = activity;
  }

  public void run() {
    if (activity.camera != null && activity.cameraActive) {
      try {
        activity.camera.autoFocus(activity.autoFocusCB);
      } catch (final Exception ignored) {
      }
    }
  }
}
