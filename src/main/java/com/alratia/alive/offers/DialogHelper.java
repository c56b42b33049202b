/*
 * Static wrappers around Toast and AlertDialog. Each method shows its message at once and returns
 * nothing to the caller.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * Short messages for form checks and server answers: toasts, and an alert with one OK button.
 */
public class DialogHelper {

	/**
	 * duration is a Toast length (Toast.LENGTH_SHORT or Toast.LENGTH_LONG).
	 */
	public static void showToast(Context context, String message, int duration) {
		// Must run on the UI thread or on a thread with a Looper, as Toast requires.
		Toast.makeText(context, message, duration).show();
	}

	/**
	 * Same as showToast; duration 0 is Toast.LENGTH_SHORT.
	 */
	public static void showMessage(Context context, String message, int duration) {
		showToast(context, message, duration);
	}

	/**
	 * iconType picks the icon as ConfirmDialogFragment does: 2 and 3 the info icon, any other
	 * value the alert icon.
	 */
	public static void showAlert(Activity activity, int iconType, String title, String message) {
		int icon = android.R.drawable.ic_dialog_alert;
		if (iconType == 2 || iconType == 3)
			icon = android.R.drawable.ic_dialog_info;

		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setIcon(icon);
		builder.setTitle(title);
		builder.setMessage(message);
		// A null click listener means OK only dismisses the dialog.
		builder.setPositiveButton(activity.getString(R.string.ok), null);
		// show() creates and displays the dialog in one step, so the activity must still be
		// running.
		builder.show();
	}
}
