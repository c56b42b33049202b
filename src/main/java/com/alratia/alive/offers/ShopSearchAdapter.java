/*
 * Maps a flat product list onto a grid of two-cell rows, with an optional banner row in front, and
 * adds Colombia paid items and Google Mobile Ads banners at fixed row intervals. getItemCount and
 * onBindViewHolder turn adapter positions into list indexes, and each clickable view is tagged
 * with its index through setId so the per-cell listeners can find the entry. The adapter changes
 * the list it is given: the constructor inserts its paid item at the front, and
 * PaidItemLoadListener adds more, so indexes shift after each insertion.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Item;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shop search results (cache key "A2") as rows of two products. Row 0 is the deal banner pager
 * when AdItemStore holds banners. Entries whose source is "colombia" are Colombia paid
 * items and show the ad variant of their cell; every view that gets a click listener carries the
 * entry's index in items as its id, which the listeners use for the lookup.
 */
public class ShopSearchAdapter extends RecyclerView.Adapter<ProductPairViewHolder> implements DialogCallback {

    // Colombia ad slot id for the paid items inside the list (placeholder, as ShopFragment's)
    private static final long AD_SLOT_ID = 0L;
    // every PAID_ITEM_INTERVAL-th product row asks for a paid item in its right cell
    private static final int PAID_ITEM_INTERVAL = 4;
    // every BANNER_AD_INTERVAL-th product row carries a banner ad under its cells
    private static final int BANNER_AD_INTERVAL = 5;
    private static final String BANNER_AD_UNIT_ID = "YOUR_AD_UNIT_ID";

    Context context;
    Activity activity;
    ArrayList<ShopProduct> items;
    ColombiaAdManager adManager;
    /**
     * The paid item given to the constructor; bindCell compares entries' Items to it by identity
     * so that this one ad gets its own click handler.
     */
    Item colombiaItem;
    int lastPosition = 0;
    boolean favoriteAdded = false;
    DialogCallback callback = this;
    // item indexes for which a paid item was already requested
    private final HashSet<Integer> requestedSlots = new HashSet<Integer>();

    /**
     * Keeps the list by reference, not as a copy, so the insertion below is also seen by every
     * other holder of that list.
     */
    public ShopSearchAdapter(Context context, Activity activity, ArrayList<ShopProduct> items, ColombiaAdManager adManager, Item paidItem) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        this.adManager = adManager;
        this.colombiaItem = paidItem;
        // The paid item of the shop request is shown as the first entry, in the same form
        // PaidItemLoadListener gives its items.
        if (paidItem != null && items != null && !containsItem(paidItem)) {
            // A first entry left by an earlier adapter over the same cached list is reused, so
            // rebuilding the adapter adds no second ad.
            if (items.size() > 0 && items.get(0) != null && "colombia".equals(items.get(0).getSource())) {
                // Only the Item is swapped in; the earlier entry's other fields stay as they were.
                items.get(0).setItem(paidItem);
                return;
            }
            ShopProduct shopProduct = new ShopProduct();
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
            shopProduct.setItem(paidItem);
            // Inserting at 0 moves every existing entry up by one; for example, the product at
            // index 3 moves from row 1 right to row 2 left.
            items.add(0, shopProduct);
        }
    }

    /**
     * Compares by reference, so a different Item object with the same content counts as absent.
     */
    private boolean containsItem(Item item) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) != null && items.get(i).getItem() == item) {
                return true;
            }
        }
        return false;
    }

    /**
     * Read on every call, so the row count and view types change as soon as AdItemStore gains or
     * loses banners; the adapter must then be notified, or positions will not match.
     */
    private boolean hasBanner() {
        return AdItemStore.getInstance().getCount() > 0;
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        }
        // Two entries per row, rounding up, plus one banner row: 5 entries with banners give (5 +
        // 1) / 2 + 1 = 4 rows, and the last row holds a single cell.
        return (items.size() + 1) / 2 + (hasBanner() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the banner row and can only be at position 0; type 1 is a product pair, and
        // onCreateViewHolder picks the layout by the same numbers.
        return (hasBanner() && position == 0) ? 0 : 1;
    }

    @Override
    public ProductPairViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        if (viewType == 0) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shop_banner, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_shop_pair, parent, false);
        }
        return new ProductPairViewHolder(itemView, viewType);
    }

    @Override
    public void onBindViewHolder(ProductPairViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // A fresh pager adapter is created on each bind, and the indicator is attached to the
            // pager again so it follows the new adapter.
            BannerPagerAdapter2 bannerAdapter = new BannerPagerAdapter2(activity);
            holder.viewPager.setAdapter(bannerAdapter);
            holder.pageIndicator.setViewPager(holder.viewPager);
            // The indicator is hidden when there is one banner page or none.
            if (AdItemStore.getInstance().getCount() <= 1) {
                holder.pageIndicator.setVisibility(View.GONE);
            } else {
                holder.pageIndicator.setVisibility(View.VISIBLE);
            }
            bannerAdapter.notifyDataSetChanged();
            return;
        }

        // The banner row is subtracted before doubling: with banners, position 3 is row 2, so its
        // cells are entries 4 and 5.
        int row = hasBanner() ? position - 1 : position;
        int left = row * 2;
        int right = left + 1;

        bindCell(holder, left, 1);
        if (right < items.size()) {
            bindCell(holder, right, 2);
        } else {
            // INVISIBLE rather than GONE keeps the empty right cell's space; for example, with 5
            // entries and no banner, entry 4 sits alone on row 2.
            holder.mainLayout2.setVisibility(View.INVISIBLE);
            holder.adsLayout2.setVisibility(View.GONE);
        }

        // A paid item is asked for once per slot; PaidItemLoadListener inserts it at the right
        // cell's index.
        if (row > 0 && row % PAID_ITEM_INTERVAL == 0 && right < items.size()
                && !"colombia".equals(items.get(right).getSource()) && requestedSlots.add(right)) {
            // Rows 4, 8, 12 and so on qualify, never row 0; row 4, for example, asks for index 9.
            // The index stays in requestedSlots even if the request fails, so it is not asked for
            // again.
            requestPaidItem(holder, right, 2);
        }

        // Holders are recycled, so a banner added for an earlier row is removed before this row
        // decides whether it needs one.
        holder.adLayout.removeAllViews();
        holder.adLayout.setVisibility(View.GONE);
        // Rows 5, 10, 15 and so on get a banner; a row that is a multiple of both 4 and 5, such as
        // row 20, gets both a paid-item request and a banner.
        if (row > 0 && row % BANNER_AD_INTERVAL == 0) {
            AdView adView = new AdView(activity);
            adView.setAdUnitId(BANNER_AD_UNIT_ID);
            // The banner takes the right cell's index as its id, the same scheme the cells use.
            adView.setId(right);
            holder.adLayout.addView(adView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            adView.setAdListener(new AdBannerListener(this, holder, adView));
            adView.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Sets up Colombia only when no manager was passed in, and keeps that manager for later
     * requests. Each call asks for one item, and PaidItemLoadListener receives the index and slot
     * where the result goes. Failures are only logged.
     */
    private void requestPaidItem(ProductPairViewHolder holder, int index, int slot) {
        try {
            if (adManager == null) {
                Colombia.initialize(activity);
                adManager = ColombiaAdManager.getInstance();
            }
            ColombiaAdRequest request = new ColombiaAdRequest.Builder(adManager)
                    .addRequest(AD_SLOT_ID, 1, "0", new PaidItemLoadListener(this, index, slot, holder))
                    .addReferer("http://www.adreferrer.example/").build();
            Colombia.getNativeAds(request);
        } catch (ColombiaException e) {
            Log.e("error columbia", e.toString());
        } catch (Exception e) {
            Log.e("error columbia", e.toString());
        }
    }

    /**
     * Fills the left (slot 1) or right (slot 2) cell with the entry at index.
     */
    private void bindCell(ProductPairViewHolder holder, int index, int slot) {
        // The slot only chooses which half of the holder's paired views to fill; the rest of the
        // work is the same for both cells.
        RelativeLayout mainLayout = slot == 1 ? holder.mainLayout1 : holder.mainLayout2;
        RelativeLayout adsLayout = slot == 1 ? holder.adsLayout1 : holder.adsLayout2;
        ShopProduct product = items.get(index);

        // A null entry leaves the cell blank, but it still takes up its space.
        if (product == null) {
            mainLayout.setVisibility(View.INVISIBLE);
            adsLayout.setVisibility(View.GONE);
            return;
        }

        // An entry counts as an ad only when it has both the source marker and an Item; a
        // "colombia" entry with no Item falls through to the product layout.
        if ("colombia".equals(product.getSource()) && product.getItem() != null) {
            Item item = product.getItem();
            ImageView adsImage = slot == 1 ? holder.adsImage1 : holder.adsImage2;
            TextView adsTitleText = slot == 1 ? holder.adsTitleText1 : holder.adsTitleText2;
            TextView adAttributionText = slot == 1 ? holder.adAttributionText1 : holder.adAttributionText2;

            mainLayout.setVisibility(View.GONE);
            adsLayout.setVisibility(View.VISIBLE);
            try {
                // An empty image URL becomes a null load, which leaves the placeholder showing;
                // errors from the loader are caught, so a bad ad image does not stop the bind.
                Picasso.with(context).load(TextUtils.isEmpty(item.getImageUrl()) ? null : item.getImageUrl()).resize(200, 200).centerInside().placeholder(R.drawable.ic_loading).into(adsImage);
                adsImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } catch (Exception e) {
                e.printStackTrace();
            }
            adsTitleText.setText(item.getTitle());
            adAttributionText.setText(Html.fromHtml("<font color=\"#7CA000\">Ad </font><b><font color=\"#abc456\">" + item.getBrandText() + "</font></b>"));

            // The same index goes on all three views of the cell, so a tap anywhere on the ad
            // leads back to the same entry.
            adsLayout.setId(index);
            adsImage.setId(index);
            adsTitleText.setId(index);
            // Only the exact Item object from the constructor gets AdClickListener; items inserted
            // later get listeners chosen by slot.
            if (item == colombiaItem) {
                adsLayout.setOnClickListener(new AdClickListener(this));
                adsImage.setOnClickListener(new AdClickListener(this));
                adsTitleText.setOnClickListener(new AdClickListener(this));
            } else if (slot == 1) {
                adsLayout.setOnClickListener(new ColombiaClickListener(this));
                adsImage.setOnClickListener(new ColombiaOpenListener(this));
                adsTitleText.setOnClickListener(new ColombiaSelectListener(this));
            } else {
                adsLayout.setOnClickListener(new ColombiaTapListener(this));
                adsImage.setOnClickListener(new ColombiaViewListener(this));
                adsTitleText.setOnClickListener(new ColombiaViewListener(this));
            }
            return;
        }

        ImageView mainImage = slot == 1 ? holder.mainImage1 : holder.mainImage2;
        ImageView favIcon = slot == 1 ? holder.favIcon1 : holder.favIcon2;
        ImageView discountIcon = slot == 1 ? holder.discountIcon1 : holder.discountIcon2;
        TextView titleText = slot == 1 ? holder.titleText1 : holder.titleText2;
        TextView priceText = slot == 1 ? holder.priceText1 : holder.priceText2;
        TextView sellingPriceText = slot == 1 ? holder.sellingPriceText1 : holder.sellingPriceText2;
        TextView offPriceText = slot == 1 ? holder.offPriceText1 : holder.offPriceText2;
        TextView brandText = slot == 1 ? holder.brandText1 : holder.brandText2;

        // Both layouts are set on every bind because holders are recycled and the previous cell
        // may have been an ad.
        mainLayout.setVisibility(View.VISIBLE);
        adsLayout.setVisibility(View.GONE);

        // Field meaning as in DealResultsAdapter: category = image url, date = price, subtitle =
        // selling price, source = discount ("0" = none), duration = discount image, image url =
        // store name, status "1" = favourite.
        Picasso.with(context).load(TextUtils.isEmpty(product.getImageUrl()) ? null : product.getImageUrl()).placeholder(R.drawable.ic_loading).into(mainImage);
        mainImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        titleText.setText(product.getTitle());
        sellingPriceText.setText(product.getSellingPrice());
        brandText.setText(product.getSource());
        // null, "0" and "" all mean no discount; any other value shows the discount and strikes
        // through the original price beside it.
        if (product.getDiscount() == null || product.getDiscount().equals("0") || product.getDiscount().equals("")) {
            discountIcon.setVisibility(View.GONE);
            offPriceText.setVisibility(View.GONE);
            priceText.setVisibility(View.GONE);
        } else {
            discountIcon.setVisibility(View.VISIBLE);
            offPriceText.setVisibility(View.VISIBLE);
            priceText.setVisibility(View.VISIBLE);
            Picasso.with(context).load(TextUtils.isEmpty(product.getDiscountImage()) ? null : product.getDiscountImage()).into(discountIcon);
            discountIcon.setScaleType(ImageView.ScaleType.FIT_XY);
            offPriceText.setText(product.getDiscount());
            priceText.setText(product.getPrice());
            priceText.setPaintFlags(priceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // Only "1", in any letter case, selects the favourite icon; the "0" on new ad entries and
        // the empty default leave it unselected.
        favIcon.setSelected("1".equalsIgnoreCase(product.getFav()));

        // The same index goes on all four views, so each listener finds the same entry whichever
        // part was tapped.
        mainLayout.setId(index);
        mainImage.setId(index);
        titleText.setId(index);
        favIcon.setId(index);
        if (slot == 1) {
            mainLayout.setOnClickListener(new ProductOpenClickListener2(this));
            mainImage.setOnClickListener(new ProductOpenOpenListener(this));
            titleText.setOnClickListener(new ProductOpenSelectListener(this));
            favIcon.setOnClickListener(new FavoriteClickListener3(this));
        } else {
            mainLayout.setOnClickListener(new ProductOpenTapListener(this));
            mainImage.setOnClickListener(new ProductOpenViewListener(this));
            titleText.setOnClickListener(new ProductOpenViewListener(this));
            favIcon.setOnClickListener(new FavoriteSelectListener(this));
        }
    }

    /**
     * "Login with FB" in the favourite login prompt opens the login screen for the favourite flow.
     */
    @Override
    public void onConfirm() {
        // AliveApi.scrollPosition is set before the login screen starts, so the value is already
        // in place when that screen opens.
        AliveApi.scrollPosition = 2;
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("type", "fav");
        activity.startActivity(intent);
    }

    /**
     * Declining the prompt leaves everything as it was.
     */
    @Override
    public void onCancel() {
    }
}
