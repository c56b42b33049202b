/*
 * Handles taps on catalogue list items. It looks up the tapped item in CatalogueManager by the row
 * view's id and reports the tap to OpService as an "updatemis" operation. It then routes on the
 * item's content type to a template, YouTube, video, compass-map, generic-template, browser or
 * error screen. Content types that match none of these get an update prompt on the fragment.
 * LOCATION items also read and write the static coordinates and address fields in AliveApi, so an
 * earlier location lookup changes what a later tap does.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.ErrorTemplateActivity;
import com.alratia.alive.offers.GenericTemplateActivity;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.PlaceCompassMapActivity;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.TemplateActivity;
import com.alratia.alive.offers.VideoPlayActivity;
import com.alratia.alive.offers.YoutubePlayActivity;
import com.alratia.alive.offers.LocationHelper;
import com.alratia.alive.offers.AliveApi;

class CatalogueItemClickListener2 implements AdapterView.OnItemClickListener {
	/**
	 * Every Intent, Toast and string lookup goes through this fragment's activity, so the fragment
	 * must still be attached when a tap arrives.
	 */
	final CatalogFragment2 fragment;

	CatalogueItemClickListener2(CatalogFragment2 catalogueFragment2) {
		fragment = catalogueFragment2;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// The row's view id, not the list position, is the lookup key, so each row's view must
		// carry its item's id. A null result ignores the tap entirely, with no tracking call and
		// no screen.
		CatalogueItem catalogueItem = CatalogueManager.getInstance().getItem(
				view.getId(), 1);

		String serviceId;

		if (catalogueItem != null) {
			serviceId = AliveApi.codeSignup101;

			// The tracking call is sent for every item found, before routing and whatever its
			// content type, including types that end in the update prompt.
			Intent misIntent = new Intent(this.fragment.getActivity(),
					OpService.class);

			misIntent.putExtra("OP_OPCODE", "updatemis");

			misIntent.putExtra("targetId", catalogueItem.getMarkerId());

			misIntent.putExtra("serviceId", serviceId);

			misIntent.putExtra("dealerId", "");

			this.fragment.getActivity().startService(misIntent);

			// Content types are compared ignoring case, so "youtube" and "YouTube" both take the
			// YouTube branch.
			if (catalogueItem.getContentType().equalsIgnoreCase("TEMPLATE")) {
				Intent intent = new Intent(this.fragment.getActivity(),
						TemplateActivity.class);

				intent.putExtra("screenName", "Catalogue");

				// contentId carries the same int view id used for the lookup above, so the opened
				// screen can find the same item.
				intent.putExtra("contentId", view.getId());

				intent.putExtra("tabFlag", 1);

				intent.putExtra("type", "");

				intent.putExtra("tabScreen", "");

				this.fragment.startActivity(intent);
			} else if (catalogueItem.getContentType().equalsIgnoreCase(
					"YOUTUBE")) {

				Intent intent = new Intent(this.fragment.getActivity(),
						YoutubePlayActivity.class);

				intent.putExtra("screenName", "Catalogue");

				intent.putExtra("contentId", view.getId());

				intent.putExtra("tabFlag", 1);

				intent.putExtra("type", "");

				intent.putExtra("tabScreen", "");

				this.fragment.startActivity(intent);
			} else if (catalogueItem.getContentType().equalsIgnoreCase(
					"SVIDEO")) {
				Intent intent = new Intent(this.fragment.getActivity(),
						VideoPlayActivity.class);

				intent.putExtra("screenName", "Catalogue");

				intent.putExtra("contentId", view.getId());

				intent.putExtra("tabFlag", 1);

				intent.putExtra("type", "");

				intent.putExtra("tabScreen", "");

				this.fragment.startActivity(intent);

			} else if (catalogueItem.getContentType().equalsIgnoreCase("WAP")) {
				// WAP items open the same TemplateActivity with the same extras as TEMPLATE items.
				Intent intent = new Intent(this.fragment.getActivity(),
						TemplateActivity.class);

				intent.putExtra("screenName", "Catalogue");

				intent.putExtra("contentId", view.getId());

				intent.putExtra("tabFlag", 1);

				intent.putExtra("type", "");

				intent.putExtra("tabScreen", "");

				this.fragment.startActivity(intent);
			} else if (catalogueItem.getContentType().equalsIgnoreCase(
					"LOCATION")) {

				// A LocationHelper is built on each tap; its gpsEnabled flag chooses between the
				// compass path and the turn-on-location toast.
				LocationHelper currentLocation = new LocationHelper(
						this.fragment.getActivity());
				if (currentLocation.gpsEnabled) {

					// The compass opens when the cached latitude or longitude is nonzero. With
					// both at 0.0, as when no fix has been stored, the else branch tries to fill
					// them instead.
					if (AliveApi.latitude != 0.0
							&& AliveApi.latitude != 0.0
							|| (AliveApi.longitude != 0.0 && AliveApi.longitude != 0.0)) {
						Intent launchCompass = new Intent(
								this.fragment.getActivity(),
								PlaceCompassMapActivity.class);
						// CLEAR_TOP with SINGLE_TOP reuses a compass activity already in the task
						// rather than stacking another one. finish() then closes the catalogue's
						// activity, so Back does not return to it.
						launchCompass.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
								| Intent.FLAG_ACTIVITY_SINGLE_TOP);
						launchCompass.putExtra("template", "");
						fragment.startActivity(launchCompass);
						this.fragment.getActivity().finish();
					} else {

						// A fresh fix is cached in AliveApi, but the compass is not opened on this
						// tap; the toast still shows and a second tap takes the branch above.
						if (currentLocation.isLocationFound()) {

							AliveApi.latitude = currentLocation.getLatitude();
							AliveApi.longitude = currentLocation.getLongitude();

							AliveApi.location = (currentLocation
									.reverseGeocodeAddress());

							AliveApi.countryCode2 = (currentLocation
									.reverseGeocodeCountryCode());

							AliveApi.pinCode = (currentLocation
									.reverseGeocodePostalCode());
						}

						// Duration 1 is the value of Toast.LENGTH_LONG.
						Toast.makeText(
								this.fragment.getActivity(),
								this.fragment.getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy),
								1).show();					}
				} else {
					Toast.makeText(
							this.fragment.getActivity(),
							fragment.getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location),
							Toast.LENGTH_LONG).show();
				}
			} else if (catalogueItem.getContentType().equalsIgnoreCase(
					"GENERICTEMPLATE")) {
				Intent intent = new Intent(this.fragment.getActivity(),
						GenericTemplateActivity.class);

				// Unlike the other branches, the screen name here comes from AliveApi.historyMode.
				intent.putExtra("screenName",
						"" + AliveApi.historyMode);

				intent.putExtra("contentId", view.getId());

				intent.putExtra("tabFlag", 1);

				intent.putExtra("type", "");

				intent.putExtra("tabScreen", "");

				this.fragment.startActivity(intent);
			} else if (catalogueItem.getContentType().equalsIgnoreCase(
					"BROWSER")) {
				// BROWSER items hand the content link to whichever app handles ACTION_VIEW for
				// that URI; if none does, startActivity throws ActivityNotFoundException.
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse(catalogueItem.getContentLink()));

				this.fragment.startActivity(intent);
			} else if (catalogueItem.getContentType().equalsIgnoreCase("ERROR")) {

				// ERROR sends contentId 0 and a boolean tabFlag, where the other branches send the
				// view id and int 1. It then finishes the hosting activity.
				Intent intent = new Intent(this.fragment.getActivity(),
						ErrorTemplateActivity.class);

				intent.putExtra("screenName", "Catalogue");

				intent.putExtra("contentId", 0);

				intent.putExtra("tabFlag", true);

				intent.putExtra("type", "");

				intent.putExtra("tabScreen", "");

				this.fragment.startActivity(intent);

				this.fragment.getActivity().finish();
			} else {
				// Any other content type, including an empty one, shows the fragment's update
				// prompt with OK and Cancel buttons.
				this.fragment.showDialog(
						"",
						false,
						3,
						this.fragment.getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now),
						this.fragment.getString(R.string.ok),
						this.fragment.getString(R.string.cancel));

			}

		}

	}
}
