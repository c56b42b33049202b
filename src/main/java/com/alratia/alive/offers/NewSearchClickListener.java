/*
 * On click, drops every pending callback and message on the keyword screen's handler so queued
 * scan replies are not handled afterward. It then opens FinderActivity on a cleared task and
 * finishes the keyword screen.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class NewSearchClickListener implements View.OnClickListener {
	final SearchKeywordActivity searchActivity;
	
	NewSearchClickListener(SearchKeywordActivity searchActivity)
	{	
		this.searchActivity = searchActivity;
	}
	
	@Override
	public void onClick(View v) 
	{
		searchActivity.handler.removeCallbacks(null);
		searchActivity.handler.removeCallbacksAndMessages(null);

		Intent intent = new Intent(searchActivity, FinderActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		searchActivity.startActivity(intent);
		searchActivity.finish();
	}
};
