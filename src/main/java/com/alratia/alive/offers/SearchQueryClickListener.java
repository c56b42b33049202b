/*
 * Reads the typed query and stores it as AliveApi.lastSearchText even when blank. For non-blank
 * text it closes the dialog and runs SearchScanTask with a search type chosen from
 * AliveApi.countryCode.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class SearchQueryClickListener implements View.OnClickListener 
{
	final SearchResultActivity activity;
	final EditText queryInput;
	final Dialog dialog;
	
	SearchQueryClickListener(SearchResultActivity activity,EditText queryInput, Dialog dialog)
	{
		this.activity = activity;
		this.queryInput = queryInput;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {

		String queryText = queryInput.getText().toString();

		AliveApi.lastSearchText = queryText;
		
		if(!queryText.trim().equalsIgnoreCase("") && queryText!=null)
		{
			dialog.dismiss();

			String searchType = "international";

			// Country code "IN" or "IND", in any case, chooses "all"; every other code keeps
			// "international".
			if(AliveApi.countryCode.equalsIgnoreCase("IN") || AliveApi.countryCode.equalsIgnoreCase("IND"))
			{
				searchType = "all";
			}

			new SearchScanTask(activity, queryText,searchType).execute();
		}
	}
};
