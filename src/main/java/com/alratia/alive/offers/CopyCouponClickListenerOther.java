/*
 * Copies the coupon code for the third-party detail activity: it relabels the button first, then
 * copies the displayed code and shows a toast centred on screen.
 */
package com.alratia.alive.offers;

import android.content.ClipData;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

class CopyCouponClickListenerOther implements View.OnClickListener {
	final CouponDetailOtherActivity activity;

	CopyCouponClickListenerOther(CouponDetailOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.copyCodeButton.setText("COPIED");
		activity.couponId = activity.couponCodeText.getText().toString();
		// The clip is stored on the activity before it goes to the activity's clipboard manager.
		activity.clipData = ClipData.newPlainText("text", activity.couponId);
		activity.clipboardManager.setPrimaryClip(activity.clipData);
		Toast toast = Toast.makeText(activity.getApplicationContext(),"Coupon Copied", Toast.LENGTH_SHORT);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
