/*
 * Receives the coupon dialog's outcome: the back button confirms, while cancelling cancels.
 */
package com.alratia.alive.offers;

public interface CouponDialogCallback {

	public void onConfirm();
	public void onCancel();
}
