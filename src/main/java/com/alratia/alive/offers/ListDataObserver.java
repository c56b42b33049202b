/*
 * Adapter observer for HorizontalListView. A change marks the data as changed and invalid, while
 * an invalidation also clears the list's state; both then reset, redraw and re-layout the list.
 */
package com.alratia.alive.offers;

import android.database.DataSetObserver;

class ListDataObserver extends DataSetObserver {

	final HorizontalListView listView;
	ListDataObserver(HorizontalListView l){
		super();
		listView = l;
	}
	
	@Override
	public void onChanged() {
		listView.dataChanged = true;
		listView.dataValid = false;
		listView.reset();
		listView.invalidate();	
		listView.requestLayout();
	}
	@Override
	public void onInvalidated() {
		listView.dataValid = false;				
		listView.reset();
		listView.clearState();
		listView.invalidate();	
		listView.requestLayout();
	}

}
