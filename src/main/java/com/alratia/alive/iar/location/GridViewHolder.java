/*
 * Caches the views of one grid row, with a left and a right cell, so that PlacesGridAdapter can
 * find them through the row view's tag instead of searching the layout again when the row is
 * reused.
 */
package com.alratia.alive.iar.location;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
    final PlacesGridAdapter adapter;
    ViewGroup leftLayout;
    ImageView leftImage;
    TextView leftText;
    ViewGroup rightLayout;
    ImageView rightImage;
    TextView rightText;

    GridViewHolder(PlacesGridAdapter adapter) {
        this.adapter = adapter;
        leftLayout = null;
        leftImage = null;
        leftText = null;
        rightLayout = null;
        rightImage = null;
        rightText = null;
    }
}
