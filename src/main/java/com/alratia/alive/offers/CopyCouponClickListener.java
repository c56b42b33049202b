/*
 * Copies the coupon code shown on the detail screen to the system clipboard, relabels the copy
 * button as "COPIED" and shows a short toast.
 */
package com.alratia.alive.offers;

import android.content.ClipData;
import android.view.View;
import android.widget.Toast;

class CopyCouponClickListener implements View.OnClickListener {
    final CouponDetailActivity activity;

    CopyCouponClickListener(CouponDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The code is read from the text view at click time and stored on the activity, so
        // couponId and clipData always hold the last copied value.
        this.activity.couponId = this.activity.couponCodeText.getText().toString();
        this.activity.clipData = ClipData.newPlainText("text", this.activity.couponId);
        this.activity.clipboardManager.setPrimaryClip(this.activity.clipData);
        this.activity.copyCodeButton.setText("COPIED");
        Toast toast = Toast.makeText(this.activity.getApplicationContext(), "Coupon Copied", Toast.LENGTH_SHORT);
        toast.setGravity(17, 0, 0);
        toast.show();
    }
}
