/*
 * Runnable that asks the given HorizontalListView to redo its layout when it runs.
 */
package com.alratia.alive.offers;

class LayoutRequestRunnable implements Runnable {

	final HorizontalListView listView;
	
	LayoutRequestRunnable(HorizontalListView l){
		this.listView = l;
	}
	
	@Override
	public void run() {
		listView.requestLayout();
	}

}
