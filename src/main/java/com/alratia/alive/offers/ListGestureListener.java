/*
 * Turns gestures on a HorizontalListView into list behaviour. Down and fling go straight to the
 * list's own handlers. A scroll moves the stored X offset and shifts the children by the same
 * distance. A confirmed tap or long press maps the touch point to a visible child and reports its
 * adapter position to the item listeners. The scroll, tap and long-press handlers each call reset
 * on the list first.
 */
package com.alratia.alive.offers;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

class ListGestureListener extends GestureDetector.SimpleOnGestureListener {

	final HorizontalListView listView;
	
	ListGestureListener(HorizontalListView c) {
		super();
		this.listView = c;
		
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return listView.onFling(e1, e2, velocityX, velocityY);
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {							
		HorizontalListView.setScrolling(listView,true);
		listView.setCurrentScrollState(ScrollState.SCROLL_STATE_TOUCH_SCROLL);							
		listView.reset();
		// distanceX is the previous X minus the current X, so a finger moving left increases
		// currentX. The cast truncates while Math.round rounds, so a distance of 12.6 adds 12 to
		// currentX but offsets the children by 13.
		listView.currentX += (int) distanceX;
		listView.offsetChildren(Math.round(distanceX));				
		listView.requestLayout();					
		return true;
	}	

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {	
	
		listView.reset();
		AdapterView.OnItemClickListener listener =  listView.getOnItemClickListener();		
		int index = listView.pointToPosition((int)e.getX(), (int)e.getY());
		if (index >= 0 && !listView.ignoreTouch) {
			View child = listView.getChildAt(index);
			// pointToPosition gives an index among the visible children, and adding leftViewIndex
			// turns it into the adapter position; for example, child 2 with leftViewIndex 5 is
			// item 7.
			int actualIndex = listView.leftViewIndex + index;
			if(listener != null){
				listener.onItemClick(listView, child, actualIndex, listView.adapter.getItemId(actualIndex));
				return true;
			}
		}	
		// This is reached when no child was hit, touches are ignored, or there is no item
		// listener; the view-level click listener then fires, but false is still returned.
		if(listView.onClickListener != null && !listView.ignoreTouch){
			listView.onClickListener.onClick(listView);
		}
		return false;
	}
	
	@Override
	public void onLongPress(MotionEvent e) {
		
		listView.reset();
		int index = listView.pointToPosition((int)e.getX(),(int)e.getY());
		if ((index >= 0) && !listView.ignoreTouch) {
			View child = listView.getChildAt(index);
			AdapterView.OnItemLongClickListener listener = listView.getOnItemLongClickListener();
			if(listener != null){
				int actualIndex = listView.leftViewIndex + index;
				boolean hapticsResult = listener.onItemLongClick(listView, child, actualIndex, listView.adapter.getItemId(actualIndex));
				// Haptic feedback plays only when the long-click listener reports that it consumed
				// the press.
				if(hapticsResult == true){
					listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				}
			}
		}
	}	

}
