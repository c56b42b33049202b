/*
 * One listener serves the share button and the three controls inside the dialog it builds, and
 * tells them apart by view id; any other id builds a new dialog. The dialog is kept in a field so
 * the later clicks can dismiss it, so the share button must be pressed before any dialog button
 * can fire.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * Share button of the mall details screen: a full-screen dialog offering Facebook (share URL) and
 * Twitter (share URL with the share text). The same listener serves the dialog's buttons.
 */
class ShareClickListener implements View.OnClickListener {
	final LocationMallDetailsActivity activity;
	private Dialog dialog = null;

	ShareClickListener(LocationMallDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The place is looked up again on every click, so the dialog's choices and the Twitter
		// share both use the entry at the activity's current placeIndex.
		CustomLocationItem place = activity.places.get(activity.placeIndex);
		if (v.getId() == R.id.fbImage) {
			dialog.dismiss();
			activity.loginWithFacebook();
			return;
		}
		if (v.getId() == R.id.twitterImage) {
			dialog.dismiss();
			AliveApi.shareOnTwitter(activity, place.getShareUrl(), place.getShareText());
			return;
		}
		if (v.getId() == R.id.linearCancel) {
			dialog.dismiss();
			return;
		}

		dialog = new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		dialog.setContentView(R.layout.basic_template_share_dialog);
		dialog.setCancelable(true);

		// Copying the window's current attributes first keeps its other settings while width and
		// height are widened to fill the screen.
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();
		wmlp.copyFrom(window.getAttributes());
		wmlp.width = (ViewGroup.LayoutParams.MATCH_PARENT);
		wmlp.height = (ViewGroup.LayoutParams.MATCH_PARENT);
		window.setAttributes(wmlp);

		ImageButton fbImage = (ImageButton) dialog.findViewById(R.id.fbImage);
		ImageButton twitterImage = (ImageButton) dialog.findViewById(R.id.twitterImage);
		LinearLayout linearCancel = (LinearLayout) dialog.findViewById(R.id.linearCancel);

		// Facebook posts the share URL, so it is offered only when there is one; Twitter also
		// carries the share text.
		fbImage.setVisibility(place.getShareUrl().trim().equals("") ? View.GONE : View.VISIBLE);
		// Twitter is hidden only when both fields are blank; for example, a blank URL with the
		// text "Sale" still shows it.
		twitterImage.setVisibility((place.getShareUrl().trim().equals("") && place.getShareText().trim().equals("")) ? View.GONE : View.VISIBLE);

		fbImage.setOnClickListener(this);
		twitterImage.setOnClickListener(this);
		linearCancel.setOnClickListener(this);
		dialog.show();
	}
}
