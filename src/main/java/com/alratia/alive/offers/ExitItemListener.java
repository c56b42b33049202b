/*
 * Decides what happens after exit-ad items are requested from the Colombia item service. In every
 * case the finder activity finishes. When a paid item is available, ExitNativeActivity is started
 * first, with that item as the "adExitItem" extra. A failed request or a response with no paid
 * items simply closes the screen.
 */
package com.alratia.alive.offers;

import android.content.Intent;

import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.List;

class ExitItemListener implements ItemListener {
	final FinderActivity activity;

	ExitItemListener(FinderActivity activity) {
		this.activity = activity;
	}

	public void onItemRequestFailed(Exception exception) {
		this.activity.finish();
	}

	public void onItemLoaded(ItemResponse itemResponse) {
		Item adExitItem = null;

		List<Item> adItems = itemResponse.getPaidItems();

		// The loop keeps overwriting, so the last paid item wins; with an empty list no exit ad
		// is shown.
		for (int i = 0; i < adItems.size(); i++) {
			adExitItem = adItems.get(i);
		}

		if (adExitItem == null) {
			this.activity.finish();
			return;
		}

		Intent intent = new Intent(this.activity, ExitNativeActivity.class);
		// If an ExitNativeActivity is already in the task, the activities above it are cleared and
		// that instance receives this intent in onNewIntent, so no new instance is created.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("adExitItem", adExitItem);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
