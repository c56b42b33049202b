/*
 * Runs on the UI thread after OfferJsInterface reports a credit and shows the activity's earned
 * toast.
 */
package com.alratia.alive.offers;

class OfferCreditRunnable implements Runnable {
	final OfferJsInterface OJI;
	OfferCreditRunnable(OfferJsInterface offerJsInterface) {
		OJI = offerJsInterface;
	}

	@Override
	public void run() {
		OJI.activity.showEarnedToast();
	}
}
