/*
 * Opens details for a tapped row of the places list. It mirrors the info-window handler, except
 * that the DealerItem comes from LocationStore at the row position. That position, not the item's
 * own index, is passed on to the detail screens, and an updatemis operation is then logged.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PlaceListItemClickListener implements AdapterView.OnItemClickListener
{
	final PlaceCompassMapActivity activity;
	
	PlaceListItemClickListener(PlaceCompassMapActivity pcma)
	{
		activity=pcma;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		activity.popupVisible = true;
		activity.searchButton.setSelected(false);
		activity.viewButton.setSelected(false);
		activity.settingsButton.setSelected(false);
		activity.popLayout.clearAnimation();
		activity.popLayout.setVisibility(View.GONE);
		
		// Rows must appear in LocationStore order, because the row position doubles as the store
		// index.
		DealerItem item=LocationStore.getInstance().getItem(position);
		
		if(item.getType().equalsIgnoreCase("0"))
		{
			Intent intent=new Intent(activity, LocationDealerDetailActivity.class);
			intent.putExtra("index",position);
			intent.putExtra("type","");
			activity.startActivity(intent);
		}
		else if(item.getType().equalsIgnoreCase("2"))
		{
			Intent intent=new Intent(activity, LocationBasicTemplateActivity.class);
			intent.putExtra("index",position);
			intent.putExtra("type","");
			activity.startActivity(intent);
		}
		else
		{
			Intent intent = new Intent(activity,GenericTemplateActivity.class);
			intent.putExtra("screenName","Catalogue");
			intent.putExtra("contentId",item.getContentId());
			intent.putExtra("tabFlag",0);
			intent.putExtra("type","location");
			intent.putExtra("tabScreen","");
			activity.startActivity(intent);
		}
		
		// Uses the same placeOpenServiceId code as a map info-window tap, so both entry points are
		// counted alike.
		Intent service = new Intent(activity,OpService.class);		
		service.putExtra("OP_OPCODE","updatemis");										
		service.putExtra("targetId",item.getTargetId());					
		service.putExtra("serviceId",AliveApi.placeOpenServiceId);									
		service.putExtra("dealerId",item.getDealerId());
		activity.startService(service);
	}	
}
