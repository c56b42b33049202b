/*
 * Runs after the sign-in task ends and does one of two things: it starts the content screen for
 * the loaded marker and finishes the splash, or it hands control back to the splash's routeIntent.
 * It reaches the activity through the task and reads the outcome from requestSucceeded and the
 * shared CatalogueManager, so it relies on the task having set both first.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens the content of a "basic/<id>" deep link once SplashSignInTask has loaded its marker: the
 * first catalogue item's content type picks the screen, as after a scan. Without a result, or for
 * a type no screen shows, the splash goes on with its normal routing.
 */
class SignInResultRunnable implements Runnable {
	final SplashSignInTask task;

	SignInResultRunnable(SplashSignInTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		SplashActivity activity = task.activity;
		if (activity.requestSucceeded) {
			// Item 0 of tab 0 is the loaded marker, and the content screens are sent the same
			// index as contentId 0.
			CatalogueItem item = CatalogueManager.getInstance().getItem(0, 0);
			String contentType = item.getContentType();
			Intent intent = null;
			if (contentType.equalsIgnoreCase("TEMPLATE")
					|| contentType.equalsIgnoreCase("WAP")) {
				intent = contentIntent(activity, TemplateActivity.class);
			} else if (contentType.equalsIgnoreCase("YOUTUBE")) {
				intent = contentIntent(activity, YoutubePlayActivity.class);
			} else if (contentType.equalsIgnoreCase("SVIDEO")) {
				intent = contentIntent(activity, VideoPlayActivity.class);
			} else if (contentType.equalsIgnoreCase("GENERICTEMPLATE")) {
				intent = contentIntent(activity, GenericTemplateActivity.class);
			} else if (contentType.equalsIgnoreCase("ERROR")) {
				intent = contentIntent(activity, ErrorTemplateActivity.class);
			} else if (contentType.equalsIgnoreCase("PIX")) {
				intent = new Intent(activity, VideoPlayerActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
			} else if (contentType.equalsIgnoreCase("LOCATION")) {
				intent = new Intent(activity, PlaceCompassMapActivity.class);
				intent.putExtra("template", "");
			} else if (contentType.equalsIgnoreCase("BROWSER")) {
				// BROWSER gives the content link to whatever app handles ACTION_VIEW for it,
				// rather than to an in-app screen.
				intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getContentLink()));
			}
			// A null intent means no branch matched the type, so the splash falls through to its
			// normal routing below, just as it does on failure.
			if (intent != null) {
				activity.startActivity(intent);
				activity.finish();
				return;
			}
		} else {
			// On failure the user only sees a short toast, and routing still goes on below, so the
			// splash always moves on.
			Toast.makeText(activity,
					activity.getString(R.string.oops_something_went_wrong_please_try_again),
					Toast.LENGTH_SHORT).show();
		}
		activity.routeIntent();
	}

	/**
	 * Content screens read item 0 of the catalogue, as after a scan.
	 */
	private static Intent contentIntent(SplashActivity activity, Class<?> screen) {
		Intent intent = new Intent(activity, screen);
		intent.putExtra("screenName", "Scan");
		intent.putExtra("contentId", 0);
		// A tabFlag of 0 and an empty type send a player such as VideoPlayActivity down its
		// catalogue branch, which reads getItem(contentId, tabFlag), here item 0 of tab 0.
		intent.putExtra("tabFlag", 0);
		intent.putExtra("type", "");
		intent.putExtra("tabScreen", "");
		return intent;
	}
}
