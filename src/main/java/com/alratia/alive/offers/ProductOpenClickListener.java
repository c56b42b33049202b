/*
 * Opens the product link of the coupon at a stored repository index from the standard detail
 * screen. A coupon whose source equals one fixed value, ignoring case, goes to an external viewer
 * through ACTION_VIEW. Any other coupon opens OneScanBrowserActivity with its URL, product id and
 * source as extras.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ProductOpenClickListener implements View.OnClickListener {
    final CouponDetailActivity activity;
    final int position;

    ProductOpenClickListener(CouponDetailActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // getCoupon returns null past the end of the list, so the index must still be valid when
        // the user clicks.
        if (CouponRepository.getInstance().getCoupon(this.position).getSource().equalsIgnoreCase("flipkart")) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CouponRepository.getInstance().getCoupon(this.position).getUrl()));
            this.activity.startActivity(intent);
        } else {
            intent = new Intent(this.activity, OneScanBrowserActivity.class);
            // These flags start the browser in a new task and clear any activities above an
            // existing instance of it.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("contentUrl", CouponRepository.getInstance().getCoupon(this.position).getUrl());
            intent.putExtra("title", "");
            intent.putExtra("productid", CouponRepository.getInstance().getCoupon(this.position).getProductId());
            intent.putExtra("cpsource", CouponRepository.getInstance().getCoupon(this.position).getSource());
            intent.putExtra("misType", "");
            intent.putExtra("serviceId", "");
            this.activity.startActivity(intent);
        }
    }
}
