/*
 * Handles a tap on a row of the place list. It closes the popup menu, opens a screen chosen by the
 * tapped dealer's type, and then reports the open to OpService with the updatemis opcode. The row
 * position indexes LocationStore directly, the same store PlaceListAdapter reads when it is not in
 * nearby mode.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class PlaceItemClickListener implements AdapterView.OnItemClickListener {

	final PlaceListButtonListener parent;

	PlaceItemClickListener(PlaceListButtonListener parent) {
		this.parent = parent;  
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// Before navigating, the popup layout is hidden and all three toolbar buttons are
		// deselected.
		parent.activity.popupVisible = true;
		parent.activity.searchButton.setSelected(false);
		parent.activity.viewButton.setSelected(false);
		parent.activity.settingsButton.setSelected(false);
		parent.activity.popLayout.clearAnimation();
		parent.activity.popLayout.setVisibility(View.GONE);
		
		DealerItem dealerItem = LocationStore.getInstance().getItem(position);
		// Type "0" opens dealer details and "2" opens the basic template, both given the position
		// as index. Any other type, including an empty one, opens the generic template by content
		// id.
		if (dealerItem.getType().equalsIgnoreCase("0")) {
			Intent intent = new Intent(parent.activity,
					LocationDealerDetailActivity.class);
			intent.putExtra("index", position);
			intent.putExtra("type", "");
			parent.activity.startActivity(intent);
		} else if (dealerItem.getType().equalsIgnoreCase("2")) {
			Intent intent = new Intent(parent.activity,
					LocationBasicTemplateActivity.class);
			intent.putExtra("index", position);
			intent.putExtra("type", "");
			parent.activity.startActivity(intent);
		} else {
			Intent intent = new Intent(parent.activity,
					GenericTemplateActivity.class);
			intent.putExtra("screenName", "Catalogue");
			intent.putExtra("contentId", dealerItem.getContentId());
			intent.putExtra("tabFlag", 0);
			intent.putExtra("type", "location");
			intent.putExtra("tabScreen", "");
			parent.activity.startActivity(intent);
		}
		// The report is sent after every branch, carrying the dealer's target and dealer ids
		// together with AliveApi.placeOpenServiceId.
		Intent intentMis = new Intent(parent.activity, OpService.class);
		intentMis.putExtra("OP_OPCODE", "updatemis");
		intentMis.putExtra("targetId", dealerItem.getTargetId());
		intentMis.putExtra("serviceId", AliveApi.placeOpenServiceId);
		intentMis.putExtra("dealerId", dealerItem.getDealerId());
		parent.activity.startService(intentMis);
	}
}
