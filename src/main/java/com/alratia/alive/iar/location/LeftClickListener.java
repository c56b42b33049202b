/*
 * Handles a tap on the left cell of grid row position, which shows category 2 × position, so row 3
 * selects category 6, then starts a FetchPlacesTask.
 */
package com.alratia.alive.iar.location;

import android.view.View;

class LeftClickListener implements View.OnClickListener {
    final PlacesGridAdapter adapter;
    final int position;

    LeftClickListener(PlacesGridAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.adapter.selectedIndex = (position * 2);
        new FetchPlacesTask(this.adapter).execute();
    }
}
