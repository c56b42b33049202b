package com.alratia.alive.iar.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * WebViewTouchListener class which performs some validations while 
 * click the web view elements.
 *
 */
class WebViewTouchListener implements View.OnTouchListener {
	final ContentWebView webView;

	/**
	 * Keeps a reference to the owning web view for this listener.
	 */
	WebViewTouchListener(ContentWebView webView) {
		this.webView = webView;
	}

	/**
	 * onTouch method which listens for events ie touch on the view link elements on the web view page.
	 * and manage the states for the view
	 * @param view, Web view which loads the web page
	 * @param event, motion event of the view.
	 */
    @Override
	public boolean onTouch(View view, MotionEvent event) {
		// On press and release the view takes focus if it lacks it, so page inputs can receive
		// keyboard input.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_UP:
			if (!view.hasFocus()) {
				view.requestFocus();
			}
			break;
		}
		// Returning false leaves the event unconsumed, so the web view still handles scrolling and
		// clicks.
		return false;
	}

}
