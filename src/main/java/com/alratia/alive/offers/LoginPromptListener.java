/*
 * Dialog callback for the search result screen: confirming opens LoginActivity with the type extra
 * set to "login", and cancelling does nothing.
 */
package com.alratia.alive.offers;

import android.content.Intent;

class LoginPromptListener implements DialogCallback 
{
		final SearchResultActivity activity;

		LoginPromptListener(SearchResultActivity activity)
		{
			this.activity = activity;
		}
		
		@Override
		public void onConfirm() 
		{		
				Intent intent = new Intent(activity, LoginActivity.class);
            	intent.putExtra("type", "login");
            	activity.startActivity(intent);
		}

		@Override
		public void onCancel() {}
	};
