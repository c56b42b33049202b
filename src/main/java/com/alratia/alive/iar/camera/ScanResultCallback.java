/*
 * Action2 callback that runs after a marker is recognised. In the background it records the item
 * id in AliveApi and reports the recognition with the user id and stored coordinates, keeping the
 * success flag on the owner. On finish it reads the first catalogue item and dispatches on its
 * content type, compared case-insensitively, to a template, player, dialog, search, location or
 * browser screen; an unknown type brings up an update prompt. Whatever the outcome, it then
 * dismisses the progress dialog, restores the start-scan layout and stops cloud finding.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.Action2;
import com.alratia.alive.offers.ErrorTemplateActivity;
import com.alratia.alive.offers.GenericTemplateActivity;
import com.alratia.alive.offers.LocationMallActivity;
import com.alratia.alive.offers.PlaceCompassMapActivity;
import com.alratia.alive.offers.PreferenceStore;
import com.alratia.alive.offers.R;
import com.alratia.alive.offers.TemplateActivity;
import com.alratia.alive.offers.VideoPlayActivity;
import com.alratia.alive.offers.YoutubePlayActivity;

class ScanResultCallback implements Action2 {

	final CameraFragment owner;
	
	ScanResultCallback(CameraFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onStart2() {
	}

	@Override
	public void runInBackground() {
		// Reset before the call, so an exception from sendMarkerRecognition leaves false and
		// onFinish shows the error toast instead of acting on a previous scan.
		owner.markerRecognized = false;
		// The scanned item id is kept in AliveApi so later screens, such as the places list, can
		// pass it on as the marker id.
		AliveApi.scannedMarkerId = owner.itemId;
		// The coordinates are turned into strings by concatenating with an empty string, so a
		// numeric value such as 12.5 is sent as "12.5".
		owner.markerRecognized = AliveApi.sendMarkerRecognition(owner.hostActivity, owner.itemId,
				owner.serviceId, PreferenceStore.getInstance().getUserId(owner.hostActivity),
			  "" + PreferenceStore.getInstance().getLatitude(owner.hostActivity), 
			  "" + PreferenceStore.getInstance().getLongitude(owner.hostActivity), "", false, "");
	}

	@Override
	public void onFinish() {
		if (owner.markerRecognized) {
			// Item (0, 0) is taken as the recognition result. Its content type must be non-null,
			// or the first comparison throws.
			CatalogueItem item = CatalogueManager.getInstance().getItem(0, 0);
			// TEMPLATE, WAP, CUSTOMLOCATION and BROWSER keep the host activity. YOUTUBE, SVIDEO,
			// GENERICTEMPLATE and ERROR finish it after starting the next screen, and LOCATION
			// does so when a location is available.
			if (item.getContentType().equalsIgnoreCase("TEMPLATE")) {
				
				// The template, player and error launches share the same extras: screenName
				// "Scan", contentId 0, tabFlag 0, and empty type and tabScreen.
				Intent intent = new Intent(owner.hostActivity, TemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				owner.startActivity(intent);
				
			}else if(item.getContentType().equalsIgnoreCase("YOUTUBE")){
				// YOUTUBE and SVIDEO start their player and finish the host, so the camera screen
				// is no longer on the back stack.
				Intent intent = new Intent(owner.hostActivity, YoutubePlayActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				owner.startActivity(intent);
				owner.hostActivity.finish();
			}else if(item.getContentType().equalsIgnoreCase("SVIDEO")){
				Intent intent = new Intent(owner.hostActivity, VideoPlayActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				owner.startActivity(intent);
				owner.hostActivity.finish();
			}
			else if(item.getContentType().equalsIgnoreCase("PIX")){
				// PIX shows a fixed download prompt through the owner's alert dialog instead of
				// opening any content screen.
				String title = "";
				boolean showIcon = false;
				String msg = "To experience this and more exciting features, download Alive Pro.";
				String positiveMsg = "Download";
				String negativeMsg = "Later";
				int dialogType = 3;
					
				owner.showAlertDialog(title, showIcon, dialogType, msg,
							positiveMsg, negativeMsg);
				
			}
			else if(item.getContentType().equalsIgnoreCase("ONESCAN")){
				// The camera tab's search (SearchTask2) lists the OneScan results under the item.
				new SearchTask2(owner, item.getMarkerName(), AliveApi.countryCode.equalsIgnoreCase("IN")
						|| AliveApi.countryCode.equalsIgnoreCase("IND") ? "all" : "international").execute();
			}
			else if(item.getContentType().equalsIgnoreCase("WAP")){
				// WAP opens the same TemplateActivity with the same extras as TEMPLATE, without
				// finishing the host.
				Intent intent = new Intent(owner.hostActivity, TemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				owner.startActivity(intent);
			}else if(item.getContentType().equalsIgnoreCase("LOCATION")){
				// The three location types share one shape. With GPS on and a nonzero latitude or
				// longitude, they proceed. With both coordinates zero, they copy a fix from
				// scanHelper if one is found and still show the no-access toast, so this scan does
				// not proceed even when a fix was copied. With GPS off, they show the turn-on
				// toast.
				if(owner.scanHelper.gpsEnabled){
					// Either coordinate being nonzero counts as having a location; for example,
					// latitude 0 with longitude 77.2 still proceeds.
					if((AliveApi.latitude!=0 && AliveApi.latitude != 0) || (AliveApi.longitude!=0 && AliveApi.longitude != 0)){
						// LOCATION opens PlaceCompassMapActivity, reusing an existing instance
						// through CLEAR_TOP with SINGLE_TOP, and finishes the host.
						Intent intent = new Intent(owner.hostActivity, PlaceCompassMapActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.putExtra("template", "");
						owner.startActivity(intent);
						owner.hostActivity.finish();
					}else if(AliveApi.latitude == 0 && AliveApi.latitude == 0 && AliveApi.longitude == 0 && AliveApi.longitude == 0){
						if(owner.scanHelper.isLocationFound()) {
					       AliveApi.latitude = owner.scanHelper.getLatitude();
					       AliveApi.longitude = owner.scanHelper.getLongitude();
					       AliveApi.location = owner.scanHelper.reverseGeocodeAddress();
					       AliveApi.countryCode2 = owner.scanHelper.reverseGeocodeCountryCode();
					       AliveApi.pinCode = owner.scanHelper.reverseGeocodePostalCode();
						}
						Toast.makeText(owner.hostActivity, owner.getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy), Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(owner.hostActivity, owner.getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location), Toast.LENGTH_LONG).show();
				}
			}else if(item.getContentType().equalsIgnoreCase("LOCATIONFREE")){
				if(owner.scanHelper.gpsEnabled){
					if((AliveApi.latitude!=0 && AliveApi.latitude != 0) || (AliveApi.longitude!=0 && AliveApi.longitude != 0)){
						// LOCATIONFREE runs a Places search with the item's content link as the
						// query text; the result then flows through GooglePlacesSearchTask and
						// PlacesResultRunnable.
						new GooglePlacesSearchTask(owner, item.getContentLink()).execute();
					}else if(AliveApi.latitude == 0 && AliveApi.latitude == 0 && AliveApi.longitude == 0 && AliveApi.longitude == 0){
						if(owner.scanHelper.isLocationFound()) {
						       AliveApi.latitude = owner.scanHelper.getLatitude();
						       AliveApi.longitude = owner.scanHelper.getLongitude();
						       AliveApi.location = owner.scanHelper.reverseGeocodeAddress();
						       AliveApi.countryCode2 = owner.scanHelper.reverseGeocodeCountryCode();
						       AliveApi.pinCode = owner.scanHelper.reverseGeocodePostalCode();
						}
						Toast.makeText(owner.hostActivity, owner.getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy), Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(owner.hostActivity, owner.getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location), Toast.LENGTH_LONG).show();
				}
			}else if(item.getContentType().equalsIgnoreCase("CUSTOMLOCATION")){
				if(owner.scanHelper.gpsEnabled){
					if((AliveApi.latitude!=0 && AliveApi.latitude != 0) || (AliveApi.longitude!=0 && AliveApi.longitude != 0)){
						// CUSTOMLOCATION opens LocationMallActivity without finishing the host.
						Intent intent = new Intent(owner.hostActivity, LocationMallActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						owner.startActivity(intent);
					}else if(AliveApi.latitude == 0 && AliveApi.latitude == 0 && AliveApi.longitude == 0 && AliveApi.longitude == 0){
						if(owner.scanHelper.isLocationFound()) {
						       AliveApi.latitude = owner.scanHelper.getLatitude();
						       AliveApi.longitude = owner.scanHelper.getLongitude();
						       AliveApi.location = owner.scanHelper.reverseGeocodeAddress();
						       AliveApi.countryCode2 = owner.scanHelper.reverseGeocodeCountryCode();
						       AliveApi.pinCode = owner.scanHelper.reverseGeocodePostalCode();
						}
						Toast.makeText(owner.hostActivity, owner.getString(R.string.alive_does_not_have_access_to_your_location_please_make_sure_to_give_location_access_by_going_to_settings_set_location_ON_and_mode_to_high_accuracy), Toast.LENGTH_LONG).show();
					}
				}else{
					Toast.makeText(owner.hostActivity, owner.getString(R.string.turn_on_location_services_to_allow_alive_to_determine_your_location), Toast.LENGTH_LONG).show();
				}
			}else if(item.getContentType().equalsIgnoreCase("GENERICTEMPLATE")){
				// GENERICTEMPLATE opens GenericTemplateActivity with the shared extras and
				// finishes the host.
				Intent intent = new Intent(owner.hostActivity, GenericTemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				owner.startActivity(intent);
				owner.hostActivity.finish();
			}else if(item.getContentType().equalsIgnoreCase("TRANSPARENTTEMPLATE")){
				// TRANSPARENTTEMPLATE hands the content link to the owner's play dialog rather
				// than starting an activity.
				owner.showPlayDialog(item.getContentLink());
			} 
			else if(item.getContentType().equalsIgnoreCase("BROWSER")){
				// The content link is parsed as a URI and sent as a view intent, so the platform
				// picks the app that opens it.
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getContentLink()));
				owner.startActivity(intent);
			}
			else if(item.getContentType().equalsIgnoreCase("ERROR")){
				// ERROR opens ErrorTemplateActivity with the shared extras and finishes the host.
				Intent intent = new Intent(owner.hostActivity, ErrorTemplateActivity.class);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("contentId", 0);
				intent.putExtra("tabFlag", 0);
				intent.putExtra("type", "");
				intent.putExtra("tabScreen", "");
				owner.startActivity(intent);
				owner.hostActivity.finish();
			}
			else {
				// Any unlisted type sets the owner's scanning flag and shows an update prompt
				// built from string resources.
				owner.scanning = true;
		    	String title = "";
				boolean showIcon = false;
				String msg = owner.getString(R.string.get_access_to_all_new_features_of_alive_and_experience_the_fun_would_you_like_to_update_now);
				String positiveMsg = owner.getString(R.string.ok);
				String negativeMsg = owner.getString(R.string.cancel);
				int dialogType = 3;
					
				owner.showAlertDialog(title, showIcon, dialogType, msg,
							positiveMsg, negativeMsg);
			}
		} else {
			// A false flag from the background step skips all content handling and shows a single
			// error toast.
			Toast.makeText(owner.hostActivity, owner.getString(R.string.oops_something_went_wrong_please_try_again), Toast.LENGTH_SHORT).show();
		}
		
		// This cleanup runs after every branch, including those that finished the host activity;
		// progressDialog must be non-null here.
		if (owner.progressDialog.isShowing()){
			owner.progressDialog.dismiss();
		}
		// Of these five layouts, only the start-scan one ends up visible; TapToScanListener hides
		// all five when a scan starts.
		owner.startScanLayout.setVisibility(View.VISIBLE);
		owner.closeScanLayout.setVisibility(View.GONE);
		owner.topMessage.setVisibility(View.GONE);
		owner.demoLayout.setVisibility(View.GONE);
		owner.tickerLayout.setVisibility(View.GONE);
		//cancel cloud request
		owner.cloudRecognition.stopFinding();
	}

}
