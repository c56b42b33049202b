/*
 * Opens the detail screen for a tapped coupon row. It picks the third-party detail activity when
 * the coupon's type is "third_party" and the standard one otherwise.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;

class CouponItemClickListener implements View.OnClickListener {
    final CouponListAdapter adapter;
    final int position;

    CouponItemClickListener(CouponListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Coupon gives type no default, so each listed coupon needs setType before a click, or
        // this call throws.
        if (adapter.coupons.get(position).getType().equals("third_party")) {
            Intent intent = new Intent(adapter.context, CouponDetailOtherActivity.class);
            // Only the row index travels in the intent, under the key "CoupounPosition", not the
            // coupon itself.
            intent.putExtra("CoupounPosition", position);
            adapter.context.startActivity(intent);
        } else {
            Intent intent = new Intent(adapter.context, CouponDetailActivity.class);
            intent.putExtra("CoupounPosition", position);
            adapter.context.startActivity(intent);
        }
    }
}
