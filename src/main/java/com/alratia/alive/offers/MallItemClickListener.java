/*
 * Opens the mall category screen for a tapped mall. First it asks OpService to record the tap,
 * with codeReward408 as the service id and the mall's city id as the target.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class MallItemClickListener implements View.OnClickListener {
	final LocationMallActivity activity;
	final ResultItem item;
	
	MallItemClickListener(final LocationMallActivity activity, final ResultItem resultItem) {
		this.activity = activity;
		this.item = resultItem;
	}
	
	/**
	 * Event handler for item click.
	 * @param v - view that is clicked. 
	 */
	@Override
	public void onClick(View v) {
		// The clicked view's id is used as the ResultList index; when no result comes back,
		// nothing happens.
		ResultItem result = ResultList.getInstance().getItem(v.getId());
		
		if (result != null) {
			Intent submitIntent = new Intent(activity, OpService.class);
			submitIntent.putExtra("OP_OPCODE", "updatemis");
			submitIntent.putExtra("targetId", result.getCityId());												
			submitIntent.putExtra("serviceId", AliveApi.codeReward408);
			submitIntent.putExtra("dealerId", "");
			activity.startService(submitIntent);
			
			Intent intent = new Intent(activity, LocationMallCategoryActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			intent.putExtra("cityId", result.getCityId());
			// The background comes from the item passed in at construction, while the city id
			// comes from the result looked up by view id.
			intent.putExtra("bgUrl", item.getBackgroundImageUrl());
			activity.startActivity(intent);
		}
	}		

}
