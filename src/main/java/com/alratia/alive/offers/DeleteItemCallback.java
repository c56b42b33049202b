/*
 * Deletes the adapter's current item as an Action2: runInBackground asks AliveApi to delete its
 * history or favorite entry and stores the outcome in adapter.deleted, which onFinish reads to
 * either remove the item and refresh the list or show a toast.
 */
package com.alratia.alive.offers;

import android.widget.Toast;

class DeleteItemCallback implements Action2 {
	final ItemListAdapter adapter;
	
	DeleteItemCallback(ItemListAdapter adapter)
	{
		this.adapter = adapter;
	}
	
	@Override
	public void onStart2() 
	{
	
	}

	@Override
	public void runInBackground() 
	{
		ContentItem item = ContentListManager.getInstance().getItem(adapter.position);
		
		// Reset first, so any other mode counts as a failed delete.
		adapter.deleted = false;
		
		if(AliveApi.historyMode==AliveApi.modeHistory)
		{
			adapter.deleted = AliveApi.deleteUserData(adapter.context,"HISTORY",item.getTargetId(),"NO");
			
        }else if(AliveApi.historyMode==AliveApi.modeFavorites)
        {
        	adapter.deleted = AliveApi.deleteUserData(adapter.context,"FAVORITE",item.getTargetId(),"NO");
        }
	}

	@Override
	public void onFinish() 
	{
		if(adapter.deleted)
		{
			ContentListManager.getInstance().removeItem(adapter.position);
			adapter.notifyDataSetChanged();
		}else {
			Toast.makeText(adapter.context, "Not able to delete your favroite item right now. Please try again!", Toast.LENGTH_SHORT).show();
		}
	}
};
