/*
 * Closes the place map screen: any click on the attached view finishes its
 * PlaceCompassMapActivity.
 */
package com.alratia.alive.offers;

import android.view.View;

class CloseMapClickListener implements View.OnClickListener
{
	final PlaceCompassMapActivity activity;
	
	CloseMapClickListener(PlaceCompassMapActivity pcma)
	{
		activity=pcma;
	}
	
	@Override
	public void onClick(View v)
	{
		activity.finish();
	}	
}
