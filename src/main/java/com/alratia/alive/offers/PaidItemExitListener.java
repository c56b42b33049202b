/*
 * Callback for an item request made from SearchResultActivity; a failed request does nothing, so
 * the screen stays open.
 */
package com.alratia.alive.offers;

import android.content.Intent;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.List;

/**
 * Opens the exit screen with the last paid item, or finishes the activity if there are none. No
 * flag is saved.
 */
class PaidItemExitListener implements ItemListener 
{
	final SearchResultActivity activity;
	
	PaidItemExitListener(SearchResultActivity activity)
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
		// size() is called directly on the returned list, so getPaidItems must not return null.
		for(int i=0;i<paidItems.size();i++)
		{
			paidItem = paidItems.get(i);
		}
		if(paidItem == null)
		{
			activity.finish();
			return;
		}
			
		Intent intent = new Intent(activity, ExitNativeActivity.class);
		// If an ExitNativeActivity is already in the task, screens above it are cleared and it
		// gets this intent instead of a new instance; the item travels in the "adExitItem" extra.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("adExitItem", paidItem);
		activity.startActivity(intent);
		activity.finish();
	}
};
