/*
 * Opens the product for the third-party detail screen. It looks the coupon up by repository index
 * on every click, then either hands the URL to an external viewer or opens OneScanBrowserActivity
 * with extras.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class ProductOpenClickListenerOther implements View.OnClickListener {
	final CouponDetailOtherActivity activity;
	final int position;

	ProductOpenClickListenerOther(CouponDetailOtherActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// The source match ignores case, so values that differ only in case take the same branch.
		if (CouponRepository.getInstance().getCoupon(this.position).getSource().equalsIgnoreCase("flipkart")) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CouponRepository.getInstance().getCoupon(this.position).getUrl()));
			this.activity.startActivity(intent);
		} else {
			intent = new Intent(this.activity, OneScanBrowserActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("contentUrl", CouponRepository.getInstance().getCoupon(this.position).getUrl());
			// Title, misType and serviceId are sent as empty strings; only the URL, product id and
			// source come from the coupon.
			intent.putExtra("title", "");
			intent.putExtra("productid", CouponRepository.getInstance().getCoupon(this.position).getProductId());
			intent.putExtra("cpsource", CouponRepository.getInstance().getCoupon(this.position).getSource());
			intent.putExtra("misType", "");
			intent.putExtra("serviceId", "");
			this.activity.startActivity(intent);
		}
	}
}
