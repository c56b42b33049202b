/*
 * Turns a tap on a search result row into the matching screen, then logs the open through
 * OpService's updatemis operation. The row position is also the SearchResultStore index, so the
 * list must show that store in the same order.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * Opens the detail screen for a tapped search result. The row position is the SearchResultStore
 * index, and type "search" tells the detail screen to read from that store.
 */
class SearchItemClickListener implements AdapterView.OnItemClickListener
{
	final LocationSearchActivity activity;
	
	SearchItemClickListener(LocationSearchActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		// The store is read at tap time, so clearing or refilling it between display and tap makes
		// the position point at a different entry.
		DealerItem item = SearchResultStore.getInstance().getItem(position);
		
		// Type "0" opens dealer details and "2" opens the basic template, as in the place list.
		// Any other type opens the catalogue item by contentId.
		if(item.getType().equalsIgnoreCase("0"))
		{
			Intent intent = new Intent(activity, LocationDealerDetailActivity.class);
			intent.putExtra("index", position);
			intent.putExtra("type", "search");
			activity.startActivity(intent);
		}
		else if(item.getType().equalsIgnoreCase("2"))
		{
			Intent intent = new Intent(activity, LocationBasicTemplateActivity.class);
			intent.putExtra("index", position);
			intent.putExtra("type", "search");
			activity.startActivity(intent);
		}
		else
		{
			// This branch passes the contentId instead of the index, and type "location" rather
			// than "search".
			Intent intent = new Intent(activity, GenericTemplateActivity.class);
			intent.putExtra("screenName", "Catalogue");
			intent.putExtra("contentId", item.getContentId());
			intent.putExtra("tabFlag", 0);
			intent.putExtra("type", "location");
			intent.putExtra("tabScreen", "");
			activity.startActivity(intent);
		}
		
		// Sent after whichever screen was started, for all three types, with the entry's own
		// target and dealer ids.
		Intent service = new Intent(activity, OpService.class);
		service.putExtra("OP_OPCODE", "updatemis");
		service.putExtra("targetId", item.getTargetId());
		service.putExtra("serviceId", AliveApi.placeOpenServiceId);
		service.putExtra("dealerId", item.getDealerId());
		activity.startService(service);
	}
}
