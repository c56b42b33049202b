/*
 * Presents the outcome of a SearchTask on the UI thread. The success path needs the search to have
 * succeeded and the first catalogue item to have status "OK" in any letter case. It then records
 * the marker in ScanStatus, adds a "ONESCAN" history entry through OpService for logged-in users,
 * and opens SearchResultActivity with the search text as the header. A failed search and a non-OK
 * item each show a different toast. Every run ends by sending an "updatemis" event with
 * codeAd4032, whatever the outcome.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

class ShowResultsRunnable implements Runnable {
	final SearchTask owner;

	ShowResultsRunnable(SearchTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		if (owner.activity.searchSucceeded) {

			// lastSearchText is updated only after a successful search call, even when the item
			// turns out not to be OK.
			AliveApi.lastSearchText = this.owner.searchText;
			// Results are read from the CatalogueManager singleton at position (0, 0), not from
			// the task itself.
			CatalogueItem item = CatalogueManager.getInstance().getItem(0, 0);

			if (item.getStatus().equalsIgnoreCase("OK")) {

				// ScanStatus is filled before the history entry is built, because the entry's
				// title and token are read back from it.
				ScanStatus.getInstance().setMarkerId(item.getMarkerId());
				ScanStatus.getInstance().setMarkerName(item.getMarkerName());
				if (PreferenceStore.getInstance().isLoggedIn(this.owner.activity)) {

					Intent intentcat = new Intent(this.owner.activity, OpService.class);
					intentcat.putExtra("OP_OPCODE", "addhistory");
					intentcat.putExtra("hisId", item.getMarkerId());
					intentcat.putExtra("hisType", "ONESCAN");
					intentcat.putExtra("hisKey", "");
					intentcat.putExtra("hisTitle", ScanStatus.getInstance().getMarkerId());
					intentcat.putExtra("hisToken", ScanStatus.getInstance().getToken());

					this.owner.activity.startService(intentcat);
				}
				
				String markerName = item.getMarkerName();

				Intent intent = new Intent(this.owner.activity, SearchResultActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("screenName", "Scan");
				intent.putExtra("headerName", this.owner.searchText);
				intent.putExtra("selectedShop", this.owner.activity.shopName);
				this.owner.activity.startActivity(intent);
			} else {
				Toast.makeText(this.owner.activity, "Sorry, no results were found. Try re-wording your search text.", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(this.owner.activity, "Oops, something went wrong. Please try later!", Toast.LENGTH_SHORT).show();
		}

		Intent intentservice = new Intent(this.owner.activity, OpService.class);
		intentservice.putExtra("OP_OPCODE", "updatemis");
		intentservice.putExtra("targetId", "0");
		intentservice.putExtra("serviceId", AliveApi.codeAd4032);
		intentservice.putExtra("dealerId", "");
		this.owner.activity.startService(intentservice);
	}
}
