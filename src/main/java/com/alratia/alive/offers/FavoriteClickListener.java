/*
 * Adds a deal to favorites when the user is logged in: it stores the clicked row position in the
 * adapter, selects the icon at once and runs an ActionTask with FavoriteTaskCallback. Otherwise it
 * sets AliveApi.scrollPosition to 2 and opens LoginActivity with type "fav".
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

 class FavoriteClickListener implements View.OnClickListener {

	final DealResultsAdapter adapter;
	
	FavoriteClickListener(DealResultsAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onClick(View v) {

		if(PreferenceStore.getInstance().isLoggedIn(adapter.context)) {

			adapter.selectedViewId  = v.getId();

			v.setSelected(true);
			new ActionTask(adapter.activity,new FavoriteTaskCallback(adapter)).execute();
			
		}else {

			int scrollPos = 2;
			
			AliveApi.scrollPosition = scrollPos;
			Intent intent = new Intent(adapter.context,LoginActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("type", "fav");
			adapter.activity.startActivity(intent);

		}

	}
}
