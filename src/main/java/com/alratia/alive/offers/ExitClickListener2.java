/*
 * Handles the exit button on the search result screen, and picks where to go from the screenName
 * extra the activity was opened with.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

/**
 * Resets the two AliveApi values and then leaves the result screen.
 */
class ExitClickListener2 implements View.OnClickListener 
{
	final SearchResultActivity activity;
	
	ExitClickListener2(SearchResultActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onClick(android.view.View v) 
	{
			AliveApi.appIdentifier = "app-AND-alivelite";
			AliveApi.defaultBalance = "0";
			
			// A missing screenName extra makes this call throw; a "push" launch returns to
			// FinderActivity on a cleared task instead of only finishing.
			if(activity.extras.getString("screenName").equals("push"))
   			{
   			 	Intent intent = new Intent(activity, FinderActivity.class);
	   			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
	   			activity.startActivity(intent);
	   			activity.finish();
   			 }
			else
			{
				activity.finish();
			}
	}
};
