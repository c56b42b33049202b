/*
 * Turns a Colombia paid-item response into an ad entry in the shop list. The item is wrapped in a
 * ShopProduct with source "colombia" and inserted into adapter.items at the row position. The
 * holder's product layout for the given slot is then hidden and its ad layout is filled with
 * image, title and attribution. The ad layout's id is set to that position so the left or right
 * click listener can find the entry again with getId.
 */
package com.alratia.alive.offers;

import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.List;

class PaidItemLoadListener implements ItemListener {

    final ProductPairViewHolder holder;
    /**
     * Chooses the half of the pair row: 1 fills the first layout set and 2 the second; any other
     * value inserts the entry but changes no view.
     */
    final int slot;
    final ShopSearchAdapter adapter;
    final int position;

    PaidItemLoadListener(ShopSearchAdapter shopSearchAdapter, int pos, int pSlot, ProductPairViewHolder viewHolder) {
        adapter = shopSearchAdapter;
        position = pos;
        slot = pSlot;
        holder = viewHolder;
    }

    @Override
    public void onItemRequestFailed(Exception e) {

    }

    @Override
    public void onItemLoaded(ItemResponse itemResponse) {
        List<Item> itemListContainer = itemResponse.getPaidItems();
        Item item = null;
        // The loop leaves item holding the last paid item, or null when there are none, in which
        // case nothing changes.
        for (int i = 0; i < itemListContainer.size(); i++) {
            item = itemListContainer.get(i);
        }

        if (item != null) {
            ShopProduct shopProduct = new ShopProduct();
            // Marker values for an ad entry. "colombia" in the source field is what later
            // identifies this entry as an ad.
            shopProduct.setId("0");
            shopProduct.setTitle("");
            shopProduct.setDescription("");
            shopProduct.setSource("colombia");
            shopProduct.setUrl("");
            shopProduct.setPrice("");
            shopProduct.setImageUrl("");
            shopProduct.setSellingPrice("");
            shopProduct.setDiscount("");
            shopProduct.setDiscountImage("");
            shopProduct.setFav("0");
            shopProduct.setItem(item);
            // If the entry already at position has source "colombia", the insert is skipped, so a
            // repeated load for the same row does not stack two ads.
            if (!adapter.items.get(position).getSource().equals(shopProduct.getSource())) {
                // Inserting shifts the entry at position and every later one up by one index; for
                // example, inserting at 4 moves the product at 4 to 5.
                adapter.items.add(position, shopProduct);
                adapter.notifyDataSetChanged();

                if (slot == 1) {
                    holder.mainLayout1.setVisibility(View.GONE);
                    holder.adsLayout1.setVisibility(View.VISIBLE);

                    String imgUrl = null;
                    // An empty image URL is passed to Picasso as null, which makes no request and
                    // leaves only the placeholder.
                    if (!TextUtils.isEmpty(item.getImageUrl())) {
                        imgUrl = item.getImageUrl();
                    }
                    try {
                        // The image is scaled to fit inside 200 by 200 pixels, keeping its aspect;
                        // any exception is printed and the binding goes on.
                        Picasso.with(adapter.context).load(imgUrl).resize(200, 200).centerInside().placeholder(R.drawable.ic_loading).into(holder.adsImage1);
                        holder.adsImage1.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    holder.adsTitleText1.setText(item.getTitle());
                    holder.adAttributionText1.setText(Html.fromHtml("<font color=\"#7CA000\">Ad </font><b><font color=\"#abc456\">" + item.getBrandText() + "</font></b>"));
                    if (holder.adsLayout1 != null) {
                        // The position stored as the view id is what the click listener uses to
                        // look up this ad entry.
                        holder.adsLayout1.setId(position);
                    }

                    holder.adsLayout1.setOnClickListener(new PaidItemLeftClickListener(this));

                } else if (slot == 2) {
                    holder.mainLayout2.setVisibility(View.GONE);
                    holder.adsLayout2.setVisibility(View.VISIBLE);

                    String imgUrl = null;
                    if (!TextUtils.isEmpty(item.getImageUrl())) {
                        imgUrl = item.getImageUrl();
                    }
                    try {
                        Picasso.with(adapter.context).load(imgUrl).resize(200, 200).centerInside().placeholder(R.drawable.ic_loading).into(holder.adsImage2);
                        holder.adsImage2.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    holder.adsTitleText2.setText(item.getTitle());
                    holder.adAttributionText2.setText(Html.fromHtml("<font color=\"#7CA000\">Ad </font><b><font color=\"#abc456\">" + item.getBrandText() + "</font></b>"));
                    if (holder.adsLayout2 != null) {
                        holder.adsLayout2.setId(position);
                    }

                    holder.adsLayout2.setOnClickListener(new PaidItemRightClickListener(this));
                }
            } else {
                Log.e("trying to acess same location", "scandata add");
            }
        }
    }
}
