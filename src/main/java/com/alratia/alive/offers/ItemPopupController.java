/*
 * Builds a one-entry popup under the tapped view. The row position is written into the adapter
 * before the popup appears. The popup's item listener receives this controller and the window so
 * that it can act and then dismiss.
 */
package com.alratia.alive.offers;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

/**
 * Per-row menu of the history/favourite list: a popup with a single "Delete" entry next to the
 * tapped row. The chosen row is stored in adapter.position, which DeleteItemCallback reads.
 */
class ItemPopupController {
	final ItemListAdapter adapter;

	ItemPopupController(ItemListAdapter adapter)
	{
		this.adapter = adapter;
	}

	void show(View anchor, int position)
	{
		// Written before the popup shows, so the row is already known when Delete is chosen;
		// opening a popup on another row overwrites it.
		adapter.position = position;

		ListView listView = new ListView(adapter.context);
		listView.setBackgroundColor(Color.WHITE);
		listView.setAdapter(new PopMenuAdapter(adapter.context, new String[] { "Delete" }));

		PopupWindow popup = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Outside touches, focus and a non-null background together let a tap outside or Back
		// dismiss the popup.
		popup.setOutsideTouchable(true);
		popup.setFocusable(true);
		popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		listView.setOnItemClickListener(new PopupItemClickListener(this, popup));
		popup.showAsDropDown(anchor);
	}
}
