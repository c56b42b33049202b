/*
 * Holds no logic. LocationListAdapter assigns the view fields, and the holder only keeps them
 * along with a reference to that adapter, so a reused row needs no fresh view lookups.
 */
package com.alratia.alive.iar.location;

import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

/**
 * Caches the views of one place row of LocationListAdapter. It is stored in the row view's tag.
 */
class PlaceItemHolder {
    final LocationListAdapter adapter;
    ViewGroup itemView;
    TextView headingText;
    TextView typeText;
    TextView areaText;
    RatingBar ratingBar;
    TextView ratingText;
    TextView distanceText;

    PlaceItemHolder(LocationListAdapter adapter) {
        this.adapter = adapter;
    }
}
