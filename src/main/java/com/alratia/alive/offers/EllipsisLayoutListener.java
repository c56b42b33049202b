/*
 * Runs after the third-party screen's description text is laid out, and hides the Read More toggle
 * when the last line shows no ellipsis.
 */
package com.alratia.alive.offers;

import android.os.Build;
import android.text.Layout;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

class EllipsisLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final CouponDetailOtherActivity activity;

	EllipsisLayoutListener(CouponDetailOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onGlobalLayout() {
		Layout layout = activity.descriptionText.getLayout();
		if (layout != null) {
			int Vlines = layout.getLineCount();
			if (Vlines > 0) {
				// Only the last line is checked: for five lines with nothing elided on line five,
				// the full text fits and the toggle goes.
				int ellipsisCount = layout.getEllipsisCount(Vlines - 1);
				if (ellipsisCount > 0) {
					Log.e("View Tree Observer","Text is ellipsized");
				} else {
					Log.e("View Tree Observer", "Text is not ellipsized");
					activity.toggleButton.setVisibility(View.GONE);
				}
			}
			// The listener is removed only once a layout exists, so it fires again on each pass
			// until then; older API levels need the deprecated remover.
			if (Build.VERSION.SDK_INT < 16) {
				activity.descriptionText.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				return;
			}
			activity.descriptionText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
		}
	}
}
