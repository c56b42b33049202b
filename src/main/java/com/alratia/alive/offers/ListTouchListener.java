/*
 * Touch listener that forwards every event to the list's gesture detector and returns whether the
 * detector consumed it.
 */
package com.alratia.alive.offers;

import android.view.MotionEvent;
import android.view.View;

class ListTouchListener implements View.OnTouchListener {

	final HorizontalListView listView;
	
	ListTouchListener(HorizontalListView c){
		this.listView = c;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return listView.gestureDetector.onTouchEvent(event);
	}

}
