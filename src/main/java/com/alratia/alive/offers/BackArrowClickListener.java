/*
 * Opens the slide-out menu when the finder's back arrow is tapped. Before starting MenuActivity,
 * it swaps the button image, sets AliveApi.historyBackTarget to backToFinder, and captures the
 * relative1 layout through SlideOutActivity.captureScreen.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

class BackArrowClickListener implements View.OnClickListener {
	final FinderActivity activity;

	BackArrowClickListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// setBackground exists only from API 16, so older versions fall back to the deprecated
		// setBackgroundDrawable.
		if (Build.VERSION.SDK_INT >= 16) {
			this.activity.firstButton.setBackground(this.activity.getResources().getDrawable(R.drawable.ic_left_arrow32));
		} else {
			this.activity.firstButton.setBackgroundDrawable(this.activity.getResources().getDrawable(R.drawable.ic_left_arrow32));

		}

		AliveApi.historyBackTarget = AliveApi.backToFinder;
		// 100 dp converted to pixels for this display, e.g. 200 px on a screen with density 2.0,
		// before it is passed to captureScreen.
		int pixel = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, this.activity.getResources().getDisplayMetrics());
		SlideOutActivity.captureScreen(this.activity, R.id.relative1, pixel);
		Intent intent = new Intent(this.activity, MenuActivity.class);
		this.activity.startActivity(intent);
		// Passing 0 for both animations turns off the transition, so the menu appears without
		// animation.
		this.activity.overridePendingTransition(0, 0);

	}
}
