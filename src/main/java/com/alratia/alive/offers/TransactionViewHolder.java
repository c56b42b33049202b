/*
 * Caches a transaction row's child views, so TransactionAdapter looks them up only once per
 * inflated row; the adapter reference is stored but not read here.
 */
package com.alratia.alive.offers;

import android.widget.ImageView;
import android.widget.TextView;

class TransactionViewHolder {
	final TransactionAdapter adapter;
	ImageView thumbnail;
	TextView nameText;
	TextView statusText;
	TextView descriptionText;
	TextView dateText;
	TextView mobileNumber;
	TextView amountText;

	TransactionViewHolder(TransactionAdapter adapter) {
		this.adapter = adapter;
	}
}
