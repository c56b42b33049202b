/*
 * Opens the mall details screen for a place tapped inside an expanded category group. First it
 * asks OpService to record the open with mallPlaceOpenServiceId and an empty dealer id. groupKeys
 * gives the order of the groups and groups maps each key to its places, so both must come from the
 * same grouping for the positions to line up.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.TreeMap;

class CategoryChildClickListener implements android.widget.ExpandableListView.OnChildClickListener{
	final LocationMallCategoryActivity activity;
	final TreeMap groups;
	final ArrayList groupKeys;
	
	CategoryChildClickListener(final LocationMallCategoryActivity activity, final TreeMap groups, final ArrayList groupKeys) {
		this.activity = activity;
		this.groups = groups;
		this.groupKeys = groupKeys;
	}
	
	/**
	 * Event handler for child click.
	 * @param v - view that is clicked. 
	 */
	@SuppressWarnings("unchecked")
	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// submit mis
		Intent submitIntent = new Intent(activity, OpService.class);
		submitIntent.putExtra("OP_OPCODE", "updatemis");
		// groupPosition picks the key in groupKeys and childPosition picks the place in that key's
		// list. For example, group 1, child 2 reads the third place under the second key.
		submitIntent.putExtra("targetId", ((ArrayList<CustomLocationItem>)groups.get(groupKeys.get(groupPosition))).get(childPosition).getTargetId());						
		submitIntent.putExtra("serviceId", AliveApi.mallPlaceOpenServiceId);
		submitIntent.putExtra("dealerId", "");
		activity.startService(submitIntent);		
		
		Intent intent = new Intent(activity, LocationMallDetailsActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// The place is passed as a position inside the keyed group, together with type "priority",
		// not as an object.
		intent.putExtra("id", childPosition);
		intent.putExtra("key", (String) groupKeys.get(groupPosition));
		intent.putExtra("type", "priority");
		activity.startActivity(intent);
		
		// Returning false leaves the click unhandled, so ExpandableListView's own child-click
		// handling still runs.
		return false;
	}
}
