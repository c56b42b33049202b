/*
 * Action2 implementation that fetches scan results for a query in the background and then routes
 * the user by the first catalogue item's content type. runInBackground records the query and
 * header name in ScanStatus and stores the fetch outcome in the activity's isLoaded flag. onFinish
 * reads that flag, so the two must run in the order ActionTask calls them. Depending on the type,
 * onFinish opens a template, video, map, search-result, error or browser screen, starts a places
 * search, or offers an update dialog.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class ScanResultAction implements Action2 {

	final HistoryActivity activity;
	
	/**
	 * The query and message go to the fetch, the query and header name go to ScanStatus, and
	 * headerName is also passed to the ONESCAN screen.
	 */
	String query = "";
	String headerName = "";
	String message = "";
	
	public ScanResultAction(HistoryActivity a, String query, String headerName, String message){
		this.activity = a;	
		this.query = query;
		this.headerName = headerName;
		this.message = message;
	}
	
	@Override
	public void onStart2() {
		
	}

	@Override
	public void runInBackground() {
		// Clearing the flag first means a fetch that throws leaves isLoaded false, so onFinish
		// shows the generic error toast.
		this.activity.isLoaded = false;			
		ScanStatus.getInstance().setQuery(this.query);	
		ScanStatus.getInstance().setHeaderName(this.headerName);
		// onFinish treats this returned boolean as its only success signal.
		this.activity.isLoaded = AliveApi.fetchScanResults(activity,query,this.message,true);
	}

	@Override
	public void onFinish() {
		if(activity.isLoaded){
			// The last search text is reset on every successful load, before any content-type
			// branch runs.
			AliveApi.lastSearchText="";
			// Routing uses the catalogue entry at position 0, 0, which the fetch must have filled.
			CatalogueItem item =  CatalogueManager.getInstance().getItem(0, 0);		
				// A status other than OK, compared ignoring case, skips routing and shows the
				// message stored in ScanStatus.
				if(item.getStatus().equalsIgnoreCase("OK")){							
					// Content types compare ignoring case, so "youtube" and "YOUTUBE" take the
					// same branch. Some branches finish this activity after starting the next
					// screen, and others leave it on the back stack.
					if(item.getContentType().equalsIgnoreCase("TEMPLATE")){
						Intent templateIntent = new Intent(activity,TemplateActivity.class);				
						templateIntent.putExtra("screenName","Scan");
						templateIntent.putExtra("contentId",0);
						templateIntent.putExtra("tabFlag",0);
						templateIntent.putExtra("type","");
						templateIntent.putExtra("tabScreen","");
						activity.startActivity(templateIntent);
					}else if(item.getContentType().equalsIgnoreCase("YOUTUBE")){
						Intent intent = new Intent(activity, YoutubePlayActivity.class);
						intent.putExtra("screenName","Scan");
						intent.putExtra("contentId",0);
						intent.putExtra("tabFlag",0);
						intent.putExtra("type","");
						intent.putExtra("tabScreen","");
						activity.startActivity(intent);	
						activity.finish();
					}else if(item.getContentType().equalsIgnoreCase("SVIDEO")){
						Intent intent = new Intent(activity,VideoPlayActivity.class);					
						intent.putExtra("screenName","Scan");
						intent.putExtra("contentId",0);
						intent.putExtra("tabFlag",0);
						intent.putExtra("type","");
						intent.putExtra("tabScreen","");
						activity.startActivity(intent);
						activity.finish();
					}else if(item.getContentType().equalsIgnoreCase("PIX")){
						// PIX passes only screenName and contentId and keeps this activity open.
						Intent intent = new Intent(activity,VideoPlayerActivity.class);					
						intent.putExtra("screenName","Scan");
						intent.putExtra("contentId",0);
						activity.startActivity(intent);
					}else if(item.getContentType().equalsIgnoreCase("WAP")){
						Intent templateIntent = new Intent(activity,TemplateActivity.class);
						templateIntent.putExtra("screenName","Scan");
						templateIntent.putExtra("contentId",0);
						templateIntent.putExtra("tabFlag",0);
						templateIntent.putExtra("type","");
						templateIntent.putExtra("tabScreen","");
						activity.startActivity(templateIntent);
					}else if(item.getContentType().equalsIgnoreCase("LOCATION")){
						// LOCATION needs location services on and a nonzero stored position; when
						// both hold, it opens the compass map and finishes.
						LocationHelper gps = new LocationHelper(activity);
						if (gps.gpsEnabled) {	
							// The check reduces to latitude != 0 || longitude != 0, so a position
							// with one nonzero coordinate passes; for example, latitude 0.0 with
							// longitude 31.2 goes on to the map.
							if ((AliveApi.latitude != 0.0 && AliveApi.latitude != 0.0) || (AliveApi.longitude != 0.0 && AliveApi.longitude != 0.0)) { 
								Intent resultIntent = new Intent(activity, PlaceCompassMapActivity.class); 
								resultIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
								resultIntent.putExtra("template", "");
								activity.startActivity(resultIntent);
								activity.finish();
							}
							else{
								// Without a stored position, this tries to fill the globals from
								// the helper's fix but still shows the no-access toast, so the map
								// is not opened on this pass.
								if (gps.isLocationFound()) {
									AliveApi.latitude = gps.getLatitude();
									AliveApi.longitude = gps.getLongitude();
									AliveApi.location = gps.reverseGeocodeAddress();
					            }
								Toast.makeText(
										activity
												.getApplicationContext(),
										"Alive does not have access to your 'Location'. Please make sure to give location access by going to Settings, set Location ON and Mode to High Accuracy.",
										Toast.LENGTH_LONG).show();
					
							}
						} else {
							Toast.makeText(
									activity.getApplicationContext(),
									"Turn On Location Services to allow 'Alive' to determine your location.",
									Toast.LENGTH_LONG).show();
						}
					}else if(item.getContentType().equalsIgnoreCase("LOCATIONFREE")){	
						LocationHelper gps = new LocationHelper(activity);
						if (gps.gpsEnabled) {						
							if ((AliveApi.latitude != 0.0 && AliveApi.latitude != 0.0) || (AliveApi.longitude != 0.0 && AliveApi.longitude != 0.0)) {
								// LOCATIONFREE uses the item's content link as the places query,
								// and the search task shows its own progress dialog and results.
								PlacesSearchTask2 task = new PlacesSearchTask2(activity, item.getContentLink());
								task.execute();								
							}
							else{
								if (gps.isLocationFound()) {
									AliveApi.latitude = gps.getLatitude();
									AliveApi.longitude = gps.getLongitude();
									AliveApi.location = gps.reverseGeocodeAddress();
					            }
								Toast.makeText(
										activity
												.getApplicationContext(),
										"Alive does not have access to your 'Location'. Please make sure to give location access by going to Settings, set Location ON and Mode to High Accuracy.",
										Toast.LENGTH_LONG).show();
					
							}
						} else {
							Toast.makeText(
									activity.getApplicationContext(),
									"Turn On Location Services to allow 'Alive' to determine your location.",
									Toast.LENGTH_LONG).show();
						}				
					}else if(item.getContentType().equalsIgnoreCase("ONESCAN")){					
						AliveApi.lastSearchText="";
						Intent resultIntent = new Intent(activity,SearchResultActivity.class);
						resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
						resultIntent.putExtra("screenName","Scan");
						resultIntent.putExtra("headerName", headerName);
						activity.startActivity(resultIntent);	
						activity.finish();	
					}else if(item.getContentType().equalsIgnoreCase("GENERICTEMPLATE")){
						Intent intent = new Intent(activity, GenericTemplateActivity.class);
						intent.putExtra("screenName","Scan");
						intent.putExtra("contentId",0);
						intent.putExtra("tabFlag",0);
						intent.putExtra("type","");
						intent.putExtra("tabScreen","");
						activity.startActivity(intent);	
						activity.finish();
					}else if(item.getContentType().equalsIgnoreCase("BROWSER")){			 			
						// If no installed app can view the parsed link, startActivity throws
						// ActivityNotFoundException.
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getContentLink()));
			            activity.startActivity(intent);
					}else if(item.getContentType().equalsIgnoreCase("ERROR")){					
						Intent templateIntent = new Intent(activity,ErrorTemplateActivity.class);
						templateIntent.putExtra("screenName","Scan");
						templateIntent.putExtra("contentId",0);
						templateIntent.putExtra("tabFlag",0);
						templateIntent.putExtra("type","");
						templateIntent.putExtra("tabScreen","");
						activity.startActivity(templateIntent);
						activity.finish();
					}else{
						// Any unrecognised content type falls through to showDialog with an update
						// prompt and OK/Cancel buttons.
						activity.showDialog("", false, 3, "Get access to all new features of Alive and experience the Fun. Would you like to update now?","OK","Cancel");
					}							
				}else{
					// The message shown is whatever the fetch stored in ScanStatus.
					Toast.makeText(activity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
				}											
		}else{
			// This is reached when the fetch returned false or threw.
			Toast.makeText(activity, "Oops! Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
		}
	}

}
