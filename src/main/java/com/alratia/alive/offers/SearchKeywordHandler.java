/*
 * Runs the keyword search as a chain of steps on the UI thread, driven by messages that OpService
 * sends back through a Messenger wrapping the activity's handler. msg.what picks the step. Codes 1
 * and 3 check ScanStatus and either request camfinderone again or, once code 3 sees OK, start
 * KeywordCountDownTimer2, which later sends camfindertwo. Code 5 reads the first CatalogueManager
 * item and routes to the screen for its content type. Codes 0, 2 and 4 and any failing status hide
 * the progress views and show the ScanStatus message.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;
import android.widget.Toast;

class SearchKeywordHandler extends Handler
{
	final SearchKeywordActivity searchActivity;
	
	SearchKeywordHandler(SearchKeywordActivity searchActivity)
	{
		this.searchActivity = searchActivity;
	}
	
	@Override
    public void handleMessage(Message msg) 
    {
		
		// Prints each incoming code to standard output as a trace.
		System.out.println("msg.what "+msg.what);
        if(msg.what==0)
        {
    		// Code 0 ends the search: both progress layers are hidden and the service's message is
    		// shown as it came.
    		searchActivity.progressLayout.setVisibility(View.GONE);
    		searchActivity.progressBarLayout.setVisibility(View.GONE);
    		Toast.makeText(searchActivity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
        }
        else if(msg.what==1)
        {
        	// The text changes before the status check, so it reads "Identifying..." even when the
        	// request failed.
        	searchActivity.progressText.setText("Identifying...");
        	
        	// On OK, camfinderone is requested with the same token and search type, and the new
        	// Messenger lets the service reply into this handler again.
        	if(ScanStatus.getInstance().getStatus().equalsIgnoreCase("OK"))
    		{
        		Intent intent = new Intent(searchActivity, OpService.class);
        		intent.putExtra("OP_OPCODE","camfinderone");
    			intent.putExtra("messenger", new Messenger(searchActivity.handler));
    			intent.putExtra("tokenId", ScanStatus.getInstance().getToken());
    			intent.putExtra("searchType", searchActivity.searchType.toLowerCase());
    			searchActivity.startService(intent);
        	}
    		else
    		{
    			searchActivity.progressLayout.setVisibility(View.GONE);
    			searchActivity.progressBarLayout.setVisibility(View.GONE);
    			Toast.makeText(searchActivity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
    		}
        }
        else if(msg.what==2)
        {
        	
        	// Codes 2 and 4 are handled the same way as code 0.
        	searchActivity.progressLayout.setVisibility(View.GONE);
			searchActivity.progressBarLayout.setVisibility(View.GONE);
			Toast.makeText(searchActivity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
        }
        else if(msg.what==3)
        {
        	// Status "500" repeats the camfinderone request with the same token, as code 1 does on
        	// OK.
        	if(ScanStatus.getInstance().getStatus().equalsIgnoreCase("500"))
    		{
        		searchActivity.progressText.setText("Identifying...");
        		Intent intent = new Intent(searchActivity, OpService.class);
        		intent.putExtra("OP_OPCODE","camfinderone");
    			intent.putExtra("messenger", new Messenger(searchActivity.handler));
    			intent.putExtra("tokenId", ScanStatus.getInstance().getToken());
    			intent.putExtra("searchType", searchActivity.searchType.toLowerCase());
    			searchActivity.startService(intent);
        	}
        	else if(ScanStatus.getInstance().getStatus().equalsIgnoreCase("OK"))
    		{
        		searchActivity.progressText.setText("Fetching Results...");
        		
        		// Keywords are the search key split on single spaces; "red  shoe" gives "red", ""
        		// and "shoe", so the empty entry still takes a tick and a row.
        		searchActivity.searchKey = ScanStatus.getInstance().getSearchKey();
        		searchActivity.keywords = ScanStatus.getInstance().getSearchKey().split(" ");
				
				// one tick per keyword, plus two seconds before the second lookup
				searchActivity.searchTask =  new KeywordCountDownTimer2(this.searchActivity, 
						(searchActivity.keywords.length*1000)+2000, 1000L);

				// For example, three keywords give 3 × 1000 + 2000 = 5000 ms with a tick every
				// 1000 ms, after which onFinish sends the camfindertwo request.
				searchActivity.searchTask.start();
        	}
    		else
    		{
    			searchActivity.progressLayout.setVisibility(View.GONE);
    			searchActivity.progressBarLayout.setVisibility(View.GONE);
    			Toast.makeText(searchActivity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
    		}
        }
        else if(msg.what==4)
        {
        	searchActivity.progressLayout.setVisibility(View.GONE);
			searchActivity.progressBarLayout.setVisibility(View.GONE);
			Toast.makeText(searchActivity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
        }
        else if(msg.what==5)
        {
        	searchActivity.progressLayout.setVisibility(View.GONE);
    		searchActivity.progressBarLayout.setVisibility(View.GONE);
    		// Code 5 first removes the rows the keyword timer added.
    		searchActivity.keywordLayout.removeAllViews();
    		
    		// Only the first catalogue item decides where to go; it must exist, because getStatus
    		// is called on it directly.
    		CatalogueItem content = CatalogueManager.getInstance().getItem(0,0);
            
            if(content.getStatus().equalsIgnoreCase("OK"))
    		{
            	searchActivity.searchKey = content.getMarkerName();
            	
            	// Clears the stored search text before any branch; the ONESCAN branch clears it
            	// again.
            	AliveApi.lastSearchText = "";
    			
                // History is recorded through OpService only for a logged-in user, with the
                // contentId extra, the scan search key as title and the token. It runs apart from
                // the routing below.
                if(PreferenceStore.getInstance().isLoggedIn(searchActivity))
                {
    				Intent intent = new Intent(searchActivity, OpService.class);
    				intent.putExtra("OP_OPCODE","addhistory");
    				intent.putExtra("hisId",searchActivity.extras.getInt("contentId"));
    				intent.putExtra("hisType","ONESCAN");
    				intent.putExtra("hisKey","");
    				intent.putExtra("hisTitle",ScanStatus.getInstance().getSearchKey());
    				intent.putExtra("hisToken",ScanStatus.getInstance().getToken());
    				searchActivity.startService(intent);
    			}
                	
    			// Content types are compared ignoring case. TEMPLATE, PIX, WAP and BROWSER open
    			// their screen but keep this activity, while YOUTUBE, SVIDEO, ONESCAN,
    			// GENERICTEMPLATE and ERROR finish it.
    			if(content.getContentType().equalsIgnoreCase("TEMPLATE"))
    			{
    				Intent intent = new Intent(searchActivity, TemplateActivity.class);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("contentId", 0);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "");
					intent.putExtra("tabScreen", "");
					searchActivity.startActivity(intent);
    			}
    			else if(content.getContentType().equalsIgnoreCase("YOUTUBE"))
    			{
    				Intent intent = new Intent(searchActivity, YoutubePlayActivity.class);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("contentId", 0);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "");
					intent.putExtra("tabScreen", "");
					searchActivity.startActivity(intent);
					searchActivity.finish();
    			}
    			else if(content.getContentType().equalsIgnoreCase("SVIDEO"))
    			{
    				Intent intent = new Intent(searchActivity, VideoPlayActivity.class);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("contentId", 0);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "");
					intent.putExtra("tabScreen", "");
					searchActivity.startActivity(intent);
					searchActivity.finish();
    			}
    			else if(content.getContentType().equalsIgnoreCase("PIX"))
    			{
    				// PIX sends only screenName and contentId, without the tab extras the other
    				// screens get.
    				Intent intent = new Intent(searchActivity, VideoPlayerActivity.class);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("contentId", 0);
					searchActivity.startActivity(intent);
    			}
    			else if(content.getContentType().equalsIgnoreCase("WAP"))
    			{
    				// WAP uses the same TemplateActivity and extras as TEMPLATE.
    				Intent intent = new Intent(searchActivity, TemplateActivity.class);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("contentId", 0);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "");
					intent.putExtra("tabScreen", "");
					searchActivity.startActivity(intent);
    			}
    			else if(content.getContentType().equalsIgnoreCase("LOCATION"))
    			{
    				// With GPS off, only a toast is shown. When both coordinates are exactly zero
    				// they count as unknown: the helper's fix, if found, is stored in AliveApi,
    				// but the access toast still shows and this pass opens no map.
    				LocationHelper location = new LocationHelper(searchActivity);

    				if(location.gpsEnabled)
    				{
    					if((AliveApi.latitude==0 || AliveApi.latitude==0) &&
    					   (AliveApi.longitude==0 || AliveApi.longitude==0))
    					{
    						if(location.isLocationFound())
    						{
    							AliveApi.latitude = location.getLatitude();
    							AliveApi.longitude = location.getLongitude();
                                AliveApi.location = location.reverseGeocodeAddress();
    						}

        					Toast.makeText(searchActivity.getApplicationContext(), "Alive does not have access to your 'Location'. Please make sure to give location access by going to Settings, set Location ON and Mode to High Accuracy.",Toast.LENGTH_LONG).show();
    					}
    					else
    					{
    						// With known coordinates, PlaceCompassMapActivity opens with an empty
    						// template extra and this screen finishes.
    						Intent intent = new Intent(searchActivity,PlaceCompassMapActivity.class);
    						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    						intent.putExtra("template","");
    						searchActivity.startActivity(intent);
    						searchActivity.finish();
    					}
    				}
					else
					{
						Toast.makeText(searchActivity.getApplicationContext(), "Turn On Location Services to allow 'Alive' to determine your location.",Toast.LENGTH_LONG).show();
					}
    			}
    			else if(content.getContentType().equalsIgnoreCase("LOCATIONFREE"))
    			{
    				// LOCATIONFREE makes the same location checks, but with known coordinates it
    				// runs a Places query on the content link instead of opening the map. The
    				// query's result handler finishes this screen only on success.
    				LocationHelper location = new LocationHelper(searchActivity);

    				if(location.gpsEnabled)
    				{
    					if((AliveApi.latitude==0 || AliveApi.latitude==0) &&
    					   (AliveApi.longitude==0 || AliveApi.longitude==0))
    					{
    						if(location.isLocationFound())
    						{
    							AliveApi.latitude = location.getLatitude();
    							AliveApi.longitude = location.getLongitude();
                                AliveApi.location = location.reverseGeocodeAddress();
    						}

        					Toast.makeText(searchActivity.getApplicationContext(), "Alive does not have access to your 'Location'. Please make sure to give location access by going to Settings, set Location ON and Mode to High Accuracy.",Toast.LENGTH_LONG).show();
    					}
    					else
    					{
    						new FetchPlacesTask(searchActivity,content.getContentLink()).execute();
    					}
    				}
					else
					{
						Toast.makeText(searchActivity.getApplicationContext(), "Turn On Location Services to allow 'Alive' to determine your location.",Toast.LENGTH_LONG).show();
					}
    			}
    			else if(content.getContentType().equalsIgnoreCase("ONESCAN"))
    			{
    				// ONESCAN opens SearchResultActivity on a cleared task, headed by the marker
    				// name set above.
    				AliveApi.lastSearchText = "";

					Intent intent = new Intent(searchActivity, SearchResultActivity.class);
        			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("headerName", searchActivity.searchKey);
        		   	searchActivity.startActivity(intent);
        		   	searchActivity.finish();
    			}
    			else if(content.getContentType().equalsIgnoreCase("GENERICTEMPLATE"))
    			{
    				Intent intent = new Intent(searchActivity, GenericTemplateActivity.class);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("contentId", 0);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "");
					intent.putExtra("tabScreen", "");
					searchActivity.startActivity(intent);
					searchActivity.finish();
    			}
    			else if(content.getContentType().equalsIgnoreCase("BROWSER"))
				{
    				// BROWSER hands the content link to whatever app handles ACTION_VIEW for it
    				// and leaves this screen open.
    				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(content.getContentLink()));
               		searchActivity.startActivity(intent);
				}
    			else if(content.getContentType().equalsIgnoreCase("ERROR"))
    			{
    				Intent intent = new Intent(searchActivity, ErrorTemplateActivity.class);
					intent.putExtra("screenName", "Scan");
					intent.putExtra("contentId", 0);
					intent.putExtra("tabFlag", 0);
					intent.putExtra("type", "");
					intent.putExtra("tabScreen", "");
					searchActivity.startActivity(intent);
					searchActivity.finish();
    			}
    			else
    			{
    				// Any unrecognized content type falls back to the update prompt dialog.
    				searchActivity.showMessageDialog("", false, 3, "Get access to all new features of Alive and experience the Fun. Would you like to update now?","OK","Cancel");
    			}
    		}
    		else
    		{
    			// A non-OK catalogue item still shows ScanStatus's message, not the item's.
    			searchActivity.progressLayout.setVisibility(View.GONE);
    			searchActivity.progressBarLayout.setVisibility(View.GONE);
    			Toast.makeText(searchActivity, ScanStatus.getInstance().getMessage(), Toast.LENGTH_SHORT).show();
    		}
        }
        else
        {
			// Codes other than 0 to 5 end here.
			searchActivity.progressLayout.setVisibility(View.GONE);
			searchActivity.progressBarLayout.setVisibility(View.GONE);
			Toast.makeText(searchActivity, "Oops! Something went wrong, please try again.", Toast.LENGTH_SHORT).show();
		}
    }
};
