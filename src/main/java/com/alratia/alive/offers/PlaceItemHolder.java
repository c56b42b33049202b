/*
 * Caches one place-list row's container, thumbnail and three text views; the row keeps it as its
 * tag.
 */
package com.alratia.alive.offers;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class PlaceItemHolder {
	ViewGroup container = null;
	ImageView thumbImage = null;
	TextView headingText = null;
	TextView areaText = null;
	TextView distanceText = null;
}
