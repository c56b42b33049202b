/*
 * Routes a wallet tap on the third-party screen to VerificationActivity when the stored id is
 * empty or reads "null", and to WalletActivity otherwise.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class WalletVerifyTapListenerOther implements View.OnClickListener {
	final CouponDetailOtherActivity activity;

	WalletVerifyTapListenerOther(CouponDetailOtherActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text "null" counts the same as an empty id.
		if (PreferenceStore.getInstance().getWalletId(activity).equals("") || PreferenceStore.getInstance().getWalletId(activity).equals("null")) {
			Intent i = new Intent(activity, VerificationActivity.class);
			activity.startActivity(i);
			return;
		}
		Intent i2 = new Intent(activity, WalletActivity.class);
		activity.startActivity(i2);
	}
}
