package com.alratia.alive.iar.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.alratia.alive.offers.R;

/**
 * RateDialog class which is used for app rating of the iAlive app.
 * User can feedback their review with this dialog. 
 */
public class RateDialog extends Dialog {

	private LinearLayout maybeLaterButton;
	private LinearLayout rateNowButton;
	final Context context;

	public RateDialog(Context context) {
		super(context);
		this.context = context;
		// Setup happens in the constructor so the window feature is requested before any content
		// is added.
		setupWindow();
	}

	/**
	 * setupWindow() method performs the necessary configuration 
	 * required for the rating dialog view.
	 */
	private void setupWindow() {
		Window window = this.getWindow();
		// Wrap-content size with a transparent background means only the layout's own drawing is
		// visible.
		window.setLayout(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		window.setGravity(Gravity.CENTER);
		// Must precede setContentView, otherwise requesting the feature throws.
		window.requestFeature(Window.FEATURE_NO_TITLE);
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		WindowManager.LayoutParams params = getWindow().getAttributes();
		// Zero dim keeps the screen behind undimmed.
		params.dimAmount = 0;
		window.setAttributes(params);

		setContentView(R.layout.custum_rate_dailog);
		setCancelable(true);
		setCanceledOnTouchOutside(true);

		// Both lookups assume these ids exist in the inflated layout; a missing id gives null and
		// fails on the listener call.
		rateNowButton = (LinearLayout) findViewById(R.id.btnRateNowlay);
		maybeLaterButton = (LinearLayout) findViewById(R.id.btnMaybelay);

		// Listeners
		rateNowButton.setOnClickListener(new RateNowClickListener(this));
		maybeLaterButton.setOnClickListener(new MaybeLaterClickListener(this));

	}

}
