/*
 * Opens details for a place when its map marker's info window is tapped. After the shared reset of
 * popup and button state, it looks up the DealerItem in activity.markerPlaces by marker and lets
 * the item's type string pick the screen. It then sends an updatemis operation to OpService with
 * the item's target and dealer ids.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

class PlaceInfoWindowClickListener implements GoogleMap.OnInfoWindowClickListener
{
	final PlaceCompassMapActivity activity;
	
	PlaceInfoWindowClickListener(PlaceCompassMapActivity pcma)
	{
		activity=pcma;
	}
	
	@Override
	public void onInfoWindowClick(Marker marker)
	{
		activity.popupVisible = true;
		activity.searchButton.setSelected(false);
		activity.viewButton.setSelected(false);
		activity.settingsButton.setSelected(false);
		activity.popLayout.clearAnimation();
		activity.popLayout.setVisibility(View.GONE);
		
		// The marker must be a key in markerPlaces; otherwise item is null and getType throws.
		DealerItem item=activity.markerPlaces.get(marker);
		
		// Type "0" opens the dealer detail and "2" the basic template, both by item.getIndex();
		// any other value, e.g. "1", opens the catalogue template by contentId.
		if(item.getType().equalsIgnoreCase("0"))
		{
			Intent intent=new Intent(activity, LocationDealerDetailActivity.class);
			intent.putExtra("index",item.getIndex());
			intent.putExtra("type","");
			activity.startActivity(intent);
		}
		else if(item.getType().equalsIgnoreCase("2"))
		{
			Intent intent=new Intent(activity, LocationBasicTemplateActivity.class);
			intent.putExtra("index",item.getIndex());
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
		
		// Logs the tap with the same placeOpenServiceId service code that the list view uses.
		Intent service = new Intent(activity,OpService.class);		
		service.putExtra("OP_OPCODE","updatemis");										
		service.putExtra("targetId",item.getTargetId());					
		service.putExtra("serviceId",AliveApi.placeOpenServiceId);									
		service.putExtra("dealerId",item.getDealerId());
		activity.startService(service);
	}	
}
