/*
 * Restores the coupon button once the coupon dialog closes, undoing the hide done in
 * CouponClickListener; confirm and cancel behave the same.
 */
package com.alratia.alive.iar.camera;

import android.view.View;

import com.alratia.alive.offers.CouponDialogCallback;

class CouponVisibilityAdapter implements CouponDialogCallback {
    final ShopFragment fragment;

    CouponVisibilityAdapter(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirm() {
        fragment.couponButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {
        fragment.couponButton.setVisibility(View.VISIBLE);
    }
}
