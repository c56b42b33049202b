/*
 * Bundles one row's child views with the adapter it was made for. The view fields start null and
 * are set from outside the class.
 */
package com.alratia.alive.offers;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Views of one deal row of DealResultsAdapter (list_item_deal_result), kept as the row's tag.
 */
class DealViewHolder {
	final DealResultsAdapter adapter;

	ViewGroup itemView;
	ImageView imageMain, imageOff, imageFav;
	RelativeLayout relativeOff;
	TextView textOff, textDesc, textPrice, textSellingPrice, textDate, textType;
	LinearLayout linearGetDeal;

	DealViewHolder(DealResultsAdapter adapter) {
		this.adapter = adapter;
	}
}
