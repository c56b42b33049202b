/*
 * UI-thread task that copies the walletAmount set by processData into the activity's wallet text
 * view.
 */
package com.alratia.alive.offers;

class WalletTextRunnable implements Runnable {
	final OfferJsInterface jsInterface;
	WalletTextRunnable(OfferJsInterface offerJsInterface) {
		jsInterface = offerJsInterface;
	}

	@Override
	public void run() {
		jsInterface.activity.walletAmountText.setText(jsInterface.activity.walletAmount);
	}
}
