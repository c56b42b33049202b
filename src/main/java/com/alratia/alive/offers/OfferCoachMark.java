/*
 * Shows a full-screen coach-mark overlay for offers, with taps handled by CoachMarkClickListener.
 * Back starts FinderActivity with CLEAR_TOP, so an existing finder screen is brought forward with
 * the activities above it cleared, and this one finishes.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

public class OfferCoachMark extends Activity {
	private LinearLayout coachMarkLayout;
	private Context appContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		appContext = getApplicationContext();

		setContentView(R.layout.coachmark_offers);

		coachMarkLayout = (LinearLayout)findViewById(R.id.offer_coachmark);
		coachMarkLayout.setOnClickListener(new CoachMarkClickListener(OfferCoachMark.this));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		Intent intent = new Intent(OfferCoachMark.this, FinderActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		finish();
	}
}
