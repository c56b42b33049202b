/*
 * Countdown that ends a scanning attempt. When time runs out, it puts the activity's screen back
 * into its idle state, clears the scanning flag, cancels the activity's scanTimer and tells the
 * user the code was not recognized. Total duration and tick interval come from the constructor in
 * milliseconds.
 */
package com.alratia.alive.iar.qrcode;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Toast;

import com.alratia.alive.offers.R;

public class ScanTimeoutTimer extends CountDownTimer {

  final ZBarScannerActivity activity;

  public ScanTimeoutTimer(final ZBarScannerActivity activity, final long timeInMlliSec, final long intervalInMlliSec) {
    super(timeInMlliSec, intervalInMlliSec);
    this.activity = activity;

  }

  @Override
  public void onFinish() {
    // Restores the idle prompt and background, drops the scanning flag, and swaps the stop
    // controls for the start controls with the focus marker hidden.
    activity.topMsgText.setText(activity.getString(R.string.fill_QR_code_inside_the_square_and_tap));
    activity.topMsgText.setBackgroundColor(activity.getResources().getColor(R.color.vpi__background_holo_dark));
    activity.scanning = false;

    activity.stopScanLayout.setVisibility(View.GONE);
    activity.startScanLayout.setVisibility(View.VISIBLE);
    activity.focusImage.setVisibility(View.GONE);
    activity.scanTimer.cancel();
    Toast.makeText(activity, activity.getString(R.string.sorry_QR_code_could_not_be_recognized_lease_try_again_if_you_are_scanning_an_image_please_press_IMAGE_tab_at_the_bottom_of_the_screen), Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onTick(final long millisUntilFinished) {
    // Repeats the onFinish reset when a tick reports no time left.
    if (millisUntilFinished == 0) {
      activity.topMsgText.setText(activity.getString(R.string.fill_QR_code_inside_the_square_and_tap));
      activity.topMsgText.setBackgroundColor(activity.getResources().getColor(R.color.vpi__background_holo_dark));
      activity.scanning = false;

      activity.stopScanLayout.setVisibility(View.GONE);
      activity.startScanLayout.setVisibility(View.VISIBLE);
      activity.focusImage.setVisibility(View.GONE);
      activity.scanTimer.cancel();
      Toast.makeText(activity, activity.getString(R.string.sorry_QR_code_could_not_be_recognized_lease_try_again_if_you_are_scanning_an_image_please_press_IMAGE_tab_at_the_bottom_of_the_screen), Toast.LENGTH_SHORT).show();
    }
  }


}
