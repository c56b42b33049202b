/*
 * Handles a tap in the item popup. In history or favorites mode it runs a DeleteItemCallback
 * through ActionTask for the adapter's current item, and in every case it dismisses the popup.
 */
package com.alratia.alive.offers;

import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

class PopupItemClickListener implements AdapterView.OnItemClickListener {
	final PopupWindow popup;
	final ItemPopupController owner;
	
	PopupItemClickListener(ItemPopupController owner, PopupWindow popup)
	{
		this.owner = owner;
		this.popup = popup;
	}
	
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
			// The clicked position is not used, because the item comes from adapter.position; any
			// other mode skips the delete.
			if(AliveApi.historyMode==AliveApi.modeHistory)
			{
				new ActionTask(owner.adapter.context,new DeleteItemCallback(owner.adapter)).execute();
	
	        }else if(AliveApi.historyMode==AliveApi.modeFavorites)
	        {
	        	new ActionTask(owner.adapter.context,new DeleteItemCallback(owner.adapter)).execute();
	        }
    	
			popup.dismiss();
		
	}
}
