/*
 * Drives the favorite request for ActionTask: runInBackground sends the adapter's selectedViewId
 * with "Deals" and "A3" to the favorite endpoint and stores the result in adapter.favoriteAdded,
 * which onFinish reads to pick one of three toasts.
 */
package com.alratia.alive.offers;

import android.widget.Toast;

class FavoriteTaskCallback implements Action2 {
	
	final DealResultsAdapter adapter;
	
	
	FavoriteTaskCallback(DealResultsAdapter adapter){
		
		this.adapter = adapter;
	}

	@Override
	public void onStart2() {
		

	}

	@Override
	public void runInBackground() {

		adapter.favoriteAdded = false;


		String url ="http://event.scanservice.example/app/api/favorite/add";

		adapter.favoriteAdded = AliveApi.addFavorite(adapter.context,	url,adapter.selectedViewId,"Deals","A3");

	}

	@Override
	public void onFinish() {

		if(adapter.favoriteAdded){
			// A successful call with status "OK" in any case means newly added; any other status
			// is shown as already in the list.
			if(ApiClient.getInstance().getStatus().equalsIgnoreCase("OK")){
				Toast toast = Toast.makeText(adapter.activity,
						adapter.activity.getString(R.string.this_content_has_been_added_in_your_favorite_list),
						Toast.LENGTH_SHORT);
				toast.show();
			}else {
				Toast toast = Toast.makeText(adapter.activity,
						adapter.activity.getString(R.string.this_content_already_exists_in_your_favorite_list),
						Toast.LENGTH_SHORT);
				toast.show();
			}
		}
		else {
			Toast toast = Toast.makeText(adapter.activity,
					adapter.activity.getString(R.string.no_content_is_available_right_now),
					Toast.LENGTH_SHORT);
			toast.show();
		}

	}

}
