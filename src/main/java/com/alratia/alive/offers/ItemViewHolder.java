/*
 * Plain holder for one row's container, icon and three text views, all starting null.
 */
package com.alratia.alive.offers;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
	ViewGroup container = null;
	ImageView icon = null;
	TextView titleView = null;
	TextView subtitleView = null;
	TextView detailView = null;
}
