/*
 * Handles OfferActivity messages. A what of 1 refreshes the wallet text from the amount saved in
 * PreferenceStore; 0 and any other value change nothing.
 */
package com.alratia.alive.offers;

import android.os.Handler;
import android.os.Message;

class WalletUpdateHandler extends Handler {
	final OfferActivity activity;
	WalletUpdateHandler(OfferActivity offerActivity) {
		this.activity = offerActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
		} else if (msg.what == 1) {
			activity.walletAmountText.setText(PreferenceStore.getInstance().getWalletAmount(activity));
		}
	}
}
