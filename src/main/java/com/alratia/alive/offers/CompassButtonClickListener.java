/*
 * Handles the compass button on the place screen. Like the other place listeners, it first sets
 * popupVisible, deselects the search, view and settings buttons and hides the popup layout. It
 * then shows a dialog instead of continuing when the device lacks motion sensors or LocationStore
 * holds no places. Otherwise it shows a hint toast and opens CompassActivity.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alratia.alive.iar.compass.CompassActivity;

class CompassButtonClickListener implements View.OnClickListener
{
	final PlaceCompassMapActivity activity;
	
	CompassButtonClickListener(PlaceCompassMapActivity pcma)
	{
		activity=pcma;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.popupVisible = true;
		activity.searchButton.setSelected(false);
		activity.viewButton.setSelected(false);
		activity.settingsButton.setSelected(false);
		activity.popLayout.clearAnimation();
		activity.popLayout.setVisibility(View.GONE);
		
		if (!AliveApi.hasMotionSensors(activity)) 
		{
			activity.showDialog("",false,3,"Unfortunately this view is not available as your phone does not support Compass.",activity.getString(R.string.ok),"");
		}
		else
		{
			if(LocationStore.getInstance().size()<=0)
			{
				activity.showDialog("",false,3,"There is no place near your current location. Please change the distance by clicking on Settings.",activity.getString(R.string.ok),"");
			}
			else
			{
				Toast.makeText(activity,activity.getString(R.string.move_your_phone_in_any_direction_to_view_nearby_places), Toast.LENGTH_LONG).show();
				
				Intent intent = new Intent(activity,CompassActivity.class);
				// SINGLE_TOP with CLEAR_TOP reuses an existing CompassActivity and removes the
				// activities above it, rather than stacking a new copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("screen","");
				activity.startActivity(intent);
			}
		}
	} 
}
