/*
 * Handles the coupon dialog's back control: it dismisses the dialog, then reports onConfirm to the
 * fragment's callback if one was given.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.view.View;

class DialogCloseClickListener implements View.OnClickListener {
    final CouponDialogFragment fragment;
    final Dialog dialog;

    DialogCloseClickListener(CouponDialogFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes first, so the callback runs with the dialog already closed.
        this.dialog.dismiss();
        if (fragment.callback != null) {
            fragment.callback.onConfirm();
        }
    }
}
