package com.alratia.alive.offers;

import android.text.TextUtils;

import com.squareup.picasso.Picasso;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.List;

/**
 * Fills an ad row once the Colombia request returns, if the holder from request time still shows
 * that row.
 */
class AdLoadListener implements ItemListener {
    final CouponListAdapter adapter;
    final int position;
    final CouponViewHolder holder;

    AdLoadListener(CouponListAdapter adapter, int position, CouponViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onItemLoaded(ItemResponse itemReponse) {
        String imageUrl = null;
        List<Item> paidAds = itemReponse.getPaidItems();
        Item paidItem = null;
        // Only the last paid item is kept; with an empty list, paidItem stays null and nothing is
        // drawn.
        for (int i = 0; i < paidAds.size(); i++) {
            paidItem = paidAds.get(i);
        }
        if (paidItem != null) {
            // Caching the item on the coupon lets later binds skip a new request.
            adapter.coupons.get(position).setItem(paidItem);
            // A holder recycled to another row meanwhile is left alone; this row's next bind
            // draws the cached item.
            if (holder.getLayoutPosition() != position) {
                return;
            }
            Picasso.with(adapter.context).load(!TextUtils.isEmpty(paidItem.getImageUrl()) ? paidItem.getImageUrl() : imageUrl).into(holder.columbiaImage);
            holder.columbiaSource.setText("Ad " + paidItem.getBrandText());
            holder.columbiaDescription.setText(paidItem.getBodyText());
            holder.columbiaTitle.setText(paidItem.getTitle());
            holder.columbiaLayout.setOnClickListener(new PaidAdClickListener(this, paidItem));
        }
    }

    /**
     * On failure the slot stays without an item, so the next bind requests again.
     */
    @Override
    public void onItemRequestFailed(Exception e) {
    }
}
