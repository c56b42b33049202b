/*
 * Runs on the UI thread after MisUpdateTask. If the recognition call succeeded (skipNextLoad is
 * true), it checks location. When a coordinate is already known it opens PlaceCompassMapActivity;
 * otherwise it seeds AliveApi from a fresh LocationHelper and warns the user. In either case it
 * then starts OpService with an updatemis operation for the current content. If the call failed,
 * it shows a retry toast instead.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

class MisUpdateFinishRunnable implements Runnable {
	final MisUpdateTask task;

	MisUpdateFinishRunnable(MisUpdateTask m) {
		task = m;
	}

	@Override
	public void run() {
		if (task.activity.skipNextLoad) {

			// Constructing the helper registers it for updates; only its gpsEnabled flag decides
			// between the map and the settings toast.
			LocationHelper locationHelper = new LocationHelper(
					task.activity);
			if (locationHelper.gpsEnabled) {

				// Each half tests the same value twice, so this is true when either stored
				// coordinate is non-zero. For example, latitude 0.0 with longitude 12.5 still
				// opens the map.
				if (AliveApi.latitude != 0.0 && AliveApi.latitude != 0.0
						|| AliveApi.longitude != 0.0 && AliveApi.longitude != 0.0) {
					Intent it = new Intent(task.activity,
							PlaceCompassMapActivity.class);
					it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
							| Intent.FLAG_ACTIVITY_SINGLE_TOP);
					it.putExtra("template", "generic");
					task.activity.startActivity(it);
				} else {

					if (locationHelper.isLocationFound()) {
						AliveApi.latitude = locationHelper.getLatitude();
						AliveApi.longitude = locationHelper.getLongitude();

						AliveApi.location = locationHelper.reverseGeocodeAddress();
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

			// "0" is sent as the target id when the activity has no content item.
			String contentId = "";
			if (task.activity.contentItem != null) {
				contentId = task.activity.contentItem.getMarkerId();
			} else {
				contentId = "0";
			}

			Intent intent = new Intent(task.activity, OpService.class);
			intent.putExtra("OP_OPCODE", "updatemis");
			intent.putExtra("targetId", contentId);
			intent.putExtra("serviceId", AliveApi.codeReward407);
			intent.putExtra("dealerId", "");
			task.activity.startService(intent);
		} else {
			Toast.makeText(
					task.activity,
					task.activity
							.getString(R.string.oops_something_went_wrong_please_try_again),
					Toast.LENGTH_SHORT).show();
		}
	}
}
