/*
 * Handles the item service's response when leaving the search result screen. It picks a paid item,
 * saves the "dontshowAdagain" flag in the "apprater" preferences, and opens ExitNativeActivity
 * with that item before finishing. A failed request does nothing, so the screen stays open.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.List;

class PaidItemAdExitListener implements ItemListener 
{
	final SearchResultActivity activity;
	
	PaidItemAdExitListener(SearchResultActivity activity)
	{	
		this.activity = activity;
	}
	
	@Override
	public void onItemRequestFailed(Exception e) {}
					
	@Override
	public void onItemLoaded(ItemResponse itemResponse) 
	{
			Item paidItem = null;
		
		    List<Item> paidItems = itemResponse.getPaidItems();
    		// Only the last paid item is kept. With an empty list, the activity just finishes.
    		for(int i=0;i<paidItems.size();i++)
			{
				paidItem = paidItems.get(i);
			}
				
			// The flag is saved before the null check, so it is stored even when no paid item came
			// back.
			SharedPreferences.Editor e1 = activity.getApplicationContext().getSharedPreferences("apprater", Context.MODE_PRIVATE).edit();
   			  
		   	e1.putBoolean("dontshowAdagain", true);
		   	e1.commit();
			if(paidItem == null)
			{
				activity.finish();
				return;
			}
   			 
		   	// CLEAR_TOP with SINGLE_TOP makes an ExitNativeActivity already in the task receive
		   	// this intent instead of a new one starting.
		   	Intent intent = new Intent(activity, ExitNativeActivity.class);
		   	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		   	intent.putExtra("adExitItem", paidItem);
		   	activity.startActivity(intent);
		   	
			activity.finish();
	}
};
