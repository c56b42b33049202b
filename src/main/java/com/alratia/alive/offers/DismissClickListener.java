/*
 * Click handler that dismisses a dialog and then opens the feedback dialog through AppRater with
 * the stored context.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {

	final Dialog dialog;
	final Context context;

	DismissClickListener(Dialog d, Context a) {
		dialog = d;
		context = a;		
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
		
		AppRater.showFeedbackDialog(context);
	}

}
