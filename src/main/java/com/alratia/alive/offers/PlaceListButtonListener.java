package com.alratia.alive.offers;

import android.view.View;
import android.widget.ListView;

/**
 * Click handler that switches the place screen from map view to list view and binds the list to
 * the location store.
 */
class PlaceListButtonListener implements View.OnClickListener {

	final PlaceCompassMapActivity activity;

	PlaceListButtonListener(PlaceCompassMapActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		AliveApi.placeViewMode = 2;

		activity.locationList = null;
		activity.adapter = null;

		// A fresh adapter is built on every click and attached to the list, replacing any earlier
		// one.
		activity.locationList = (ListView) activity
				.findViewById(R.id.locationList);
		activity.adapter = new PlaceListAdapter(activity, false);
		activity.locationList.setVisibility(View.VISIBLE);
		activity.mapLayout.setVisibility(View.GONE);
		activity.popupVisible = true;
		activity.searchButton.setSelected(false);
		activity.viewButton.setSelected(false);
		activity.settingsButton.setSelected(false);
		activity.popLayout.clearAnimation();
		activity.popLayout.setVisibility(View.GONE);

		// With zero stored places the list is left visible but unbound, and a dialog asks the user
		// to widen the distance in Settings.
		if (LocationStore.getInstance().size() <= 0) {
			activity.showDialog(
					"",
					false,
					3,
					"There is no place near your current location. Please change the distance by clicking on Settings.",
					activity.getString(R.string.ok), "");
		} else {

			// A list with no adapter yet gets the new one; otherwise the new adapter replaces the
			// old one and is told its data changed.
			if (activity.locationList.getAdapter() == null) {
				activity.locationList.setAdapter(activity.adapter);
			} else {
				activity.locationList.setAdapter(activity.adapter);
				activity.adapter.notifyDataSetChanged();
			}
			activity.locationList
					.setOnItemClickListener(new PlaceItemClickListener(this));
		}
	}
}
