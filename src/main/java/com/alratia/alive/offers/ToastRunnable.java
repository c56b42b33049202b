/*
 * Shows a long toast centred on the screen with text from the page; OfferJsInterface.showToast
 * posts it to the UI thread.
 */
package com.alratia.alive.offers;

import android.view.Gravity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
	final OfferJsInterface OJI;
	final String toast;

	ToastRunnable(OfferJsInterface OJI, String toast) {
		this.OJI = OJI;
		this.toast = toast;
	}

	@Override
	public void run() {
		Toast t = Toast.makeText(OJI.activity, toast, Toast.LENGTH_LONG);
		t.setGravity(Gravity.CENTER, 0, 0);
		t.show();
	}
}
