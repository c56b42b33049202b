/*
 * Handles a tap on the right cell of grid row position, which shows category 2 × position + 1, so
 * row 3 selects category 7, then starts a FetchPlacesTask.
 */
package com.alratia.alive.iar.location;

import android.view.View;

class RightClickListener implements View.OnClickListener {
    final PlacesGridAdapter adapter;
    final int position;

    RightClickListener(PlacesGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedIndex = (position * 2) + 1;
        new FetchPlacesTask(this.adapter).execute();
    }
}
