/*
 * Opens the coupon list dialog when the coupon button is tapped, hides the button meanwhile, and
 * reports a screen view and a "Coupon_List" event through the application object.
 */
package com.alratia.alive.iar.camera;

import android.view.View;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.AliveOneScanLiteApp;

class CouponClickListener implements View.OnClickListener {
    final ShopFragment fragment;

    CouponClickListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Hidden while the dialog is open; CouponVisibilityAdapter shows it again when the dialog
        // confirms or cancels.
        fragment.couponButton.setVisibility(View.GONE);
        fragment.couponDialog.show(fragment.getActivity().getFragmentManager(), "Coupon Dialog");
        ((AliveOneScanLiteApp) fragment.getActivity().getApplication()).sendScreenName(ShopFragment.class.getSimpleName());
        ((AliveOneScanLiteApp) fragment.getActivity().getApplication()).sendEvent(AliveApi.appName, "Coupon_List", "Coupon_List");
    }
}
