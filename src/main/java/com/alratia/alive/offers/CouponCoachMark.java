/*
 * Shows the coupon coach-mark layout; a tap anywhere on it is handled by CoachMarkDismissListener,
 * and the back key closes the screen.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;

public class CouponCoachMark extends Activity {
	
	private LinearLayout coachMarkLayout;
	private Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		appContext=getApplicationContext();
		setContentView(R.layout.coupon_coach_mark);
		coachMarkLayout=(LinearLayout)findViewById(R.id.coupon_coachmark);
		// The listener is attached to the outer layout, so a tap anywhere on the coach mark
		// reaches it.
		coachMarkLayout.setOnClickListener(new CoachMarkDismissListener(this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

}
