/*
 * Runs on the UI thread after ScanLookupTask. When the recognition call succeeded, it reads the
 * first catalogue item and opens a screen chosen by the item's content type, compared
 * case-insensitively; on failure it shows a retry toast. Most targets get the same Scan extras
 * with an int content id of 0. Some branches finish the current activity, while others leave it
 * underneath. An unrecognized type shows an update prompt instead.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class ScanLookupFinishRunnable implements Runnable {
	final ScanLookupTask task;

	ScanLookupFinishRunnable(ScanLookupTask s) {
		task = s;
	}

	@Override
	public void run() {
		if (task.activity.skipNextLoad) {
			// Needs a non-null item at position 0, 0 with a non-null content type, or the
			// comparisons below throw.
			CatalogueItem item = CatalogueManager.getInstance().getItem(0, 0);
			if (item.getContentType().equalsIgnoreCase("TEMPLATE")) {
				// TEMPLATE opens TemplateActivity without finishing this activity.
				Intent intent = new Intent(task.activity,
						TemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				task.activity.startActivity(intent);
			} else if (item.getContentType().equalsIgnoreCase("YOUTUBE")) {
				Intent youtubeIntent = new Intent(task.activity,
						YoutubePlayActivity.class);
				youtubeIntent.putExtra("screenName", "Scan");
				youtubeIntent.putExtra("contentId", 0);
				youtubeIntent.putExtra("tabFlag", 0);
				youtubeIntent.putExtra("type", "");
				youtubeIntent.putExtra("tabScreen", "");
				task.activity.startActivity(youtubeIntent);
				// YOUTUBE, SVIDEO, GENERICTEMPLATE and ERROR finish this activity after launching.
				task.activity.finish();
			} else if (item.getContentType().equalsIgnoreCase("SVIDEO")) {
				Intent videoIntent = new Intent(task.activity,
						VideoPlayActivity.class);
				videoIntent.putExtra("screenName", "Scan");
				videoIntent.putExtra("contentId", 0);
				videoIntent.putExtra("tabFlag", 0);
				videoIntent.putExtra("type", "");
				videoIntent.putExtra("tabScreen", "");
				task.activity.startActivity(videoIntent);
				task.activity.finish();
			} else if (item.getContentType().equalsIgnoreCase("PIX")) {
				// PIX goes to VideoPlayerActivity, not the VideoPlayActivity used by SVIDEO, and
				// passes only screenName and contentId.
				Intent pixIntent = new Intent(task.activity,
						VideoPlayerActivity.class);
				pixIntent.putExtra("screenName", "Scan");
				pixIntent.putExtra("contentId", 0);
				task.activity.startActivity(pixIntent);
			} else if (item.getContentType().equalsIgnoreCase("WAP")) {
				// WAP uses the same TemplateActivity launch as TEMPLATE.
				Intent intent = new Intent(task.activity,
						TemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				task.activity.startActivity(intent);
			} else if (item.getContentType().equalsIgnoreCase("LOCATION")) {

				// LOCATION follows the same checks as MisUpdateFinishRunnable, but passes an empty
				// template extra and finishes after opening the map.
				LocationHelper locationHelper = new LocationHelper(
						task.activity);
				if (locationHelper.gpsEnabled) {

					// True when either stored coordinate is non-zero. With both at 0.0, it seeds
					// AliveApi from the helper and shows the access warning instead.
					if (AliveApi.latitude != 0.0 && AliveApi.latitude != 0.0
							|| AliveApi.longitude != 0.0 && AliveApi.longitude != 0.0) {
						Intent it = new Intent(task.activity,
								PlaceCompassMapActivity.class);
						it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						it.putExtra("template", "");
						task.activity.startActivity(it);
						task.activity.finish();
					} else {

						if (locationHelper.isLocationFound()) {
							AliveApi.latitude = locationHelper.getLatitude();
							AliveApi.longitude = locationHelper.getLongitude();

							AliveApi.location = locationHelper
									.reverseGeocodeAddress();
							AliveApi.countryCode2 = locationHelper
									.reverseGeocodeCountryCode();
							AliveApi.pinCode = locationHelper
									.reverseGeocodePostalCode();
						}

						Toast.makeText(
								task.activity.getApplicationContext(),
								task.activity
										.getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy),
								Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(
							task.activity.getApplicationContext(),
							task.activity
									.getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location),
							Toast.LENGTH_LONG).show();
				}
			} else if (item.getContentType().equalsIgnoreCase("GENERICTEMPLATE")) {
				// Opens a new GenericTemplateActivity from this one and then finishes the current
				// instance.
				Intent intent = new Intent(task.activity,
						GenericTemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				task.activity.startActivity(intent);
				task.activity.finish();
			} else if (item.getContentType().equalsIgnoreCase("BROWSER")) {
				// BROWSER passes the item's content link to an implicit ACTION_VIEW intent.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(item.getContentLink()));
				task.activity.startActivity(intent);
			}

			else if (item.getContentType().equalsIgnoreCase("ERROR")) {
				Intent intent = new Intent(task.activity,
						ErrorTemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				task.activity.startActivity(intent);
				task.activity.finish();
			} else {
				// Sets isPendingDialog before showing the update prompt; the empty title, false
				// and 3 are passed through as given.
				task.activity.isPendingDialog = true;
				task.activity
						.showConfirmDialog(
								"",
								false,
								3,
								task.activity
										.getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now),
								task.activity.getString(R.string.ok),
								task.activity.getString(R.string.cancel));
			}

		} else {
			// Reached when sendMarkerRecognition returned false or threw.
			Toast.makeText(
					task.activity,
					task.activity
							.getString(R.string.oops_something_went_wrong_please_try_again),
					Toast.LENGTH_SHORT).show();
		}
	}
}
