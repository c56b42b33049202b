package com.alratia.alive.offers;

/**
 * Receives the button choice made in ConfirmDialogFragment.
 */
public interface DialogCallback {
	/**
	 * Override this method for positive button click.
	 */
	public void onConfirm();
	/**
	 * Override this method for negative button click.
	 */
	public void onCancel();
}
