/*
 * Binds a row's menu button to the list position captured when the row was bound. On a tap it
 * opens a new Delete popup anchored at the button.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Menu button of a history / favourites row: opens the Delete popup for that row.
 */
class ItemMenuClickListener implements View.OnClickListener {
	final ItemListAdapter adapter;
	final int position;

	ItemMenuClickListener(ItemListAdapter adapter, int position)
	{
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		new ItemPopupController(adapter).show(v, position);
	}
}
