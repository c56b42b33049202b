/*
 * Opens SearchViewActivity when the attached view is clicked. The intent carries no extras, so no
 * search text or state is passed from the finder.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class SearchViewClickListener implements View.OnClickListener {
	final FinderActivity activity;

	SearchViewClickListener(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.activity, SearchViewActivity.class);
		this.activity.startActivity(intent);
	}
}
