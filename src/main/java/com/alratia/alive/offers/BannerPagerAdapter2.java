/*
 * Feeds a ViewPager with one page per AdItemStore entry, each page either a full-width banner
 * image or a deal card with title, prices and source. instantiateItem inflates a page, picks its
 * layout from the item's deal type, adds it to the container and sets the page position as the
 * view id of both clickable areas. BannerClickListener2 and DealClickListener2 later read that id
 * to look the item up in AdItemStore again, so the store's count and order must stay stable while
 * pages exist.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class BannerPagerAdapter2 extends PagerAdapter {

    /**
     * Package-private so the click listeners can start activities from it.
     */
    Activity activity;
    private LayoutInflater inflater;

    public BannerPagerAdapter2(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Read from the store on each call, so a change in the store's size reaches the pager only
        // after it is told its data changed.
        return AdItemStore.getInstance().getCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {

        // instantiateItem returns the inflated view itself as the page key, so identity is the
        // match.
        return view == ((View) o);

    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Not attached to the container here, because each branch below adds the view to the
        // ViewPager itself.
        View itemView = inflater.inflate(R.layout.shopdeals_banner_item, container, false);
        AdItem currItem = AdItemStore.getInstance().getItem(position);

        ImageView imageBanner = (ImageView) itemView.findViewById(R.id.imageBanner);
        LinearLayout dealLayout = (LinearLayout) itemView.findViewById(R.id.linearDeals);
        ImageView imageDeal = (ImageView) itemView.findViewById(R.id.imageDeal);
        TextView textHotDeal = (TextView) itemView.findViewById(R.id.textHotDeal);
        TextView textTitle = (TextView) itemView.findViewById(R.id.textTitle);
        TextView textPriceOffer = (TextView) itemView.findViewById(R.id.textPriceOffer);
        TextView textPrice = (TextView) itemView.findViewById(R.id.textPrice);
        TextView textSource = (TextView) itemView.findViewById(R.id.textSource);
        // Deal type is compared without case: "sponsored" and "sponsoredalive" show only the
        // banner image, "related" shows only the deal card, and any other type gets the same
        // banner layout as sponsored.
        if (currItem.getDealType().equalsIgnoreCase("sponsored")||currItem.getDealType().equalsIgnoreCase("sponsoredalive")) {
            imageBanner.setVisibility(View.VISIBLE);
            dealLayout.setVisibility(View.GONE);
            // An empty image URL is passed to Picasso as null rather than as an empty path.
            Picasso.with(activity)
                    .load(TextUtils.isEmpty(currItem.getImageUrl()) ? null : currItem.getImageUrl())
                    .into(imageBanner);
            imageBanner.setScaleType(ImageView.ScaleType.FIT_XY);
            ((ViewPager)container).addView(itemView);
        } else if (currItem.getDealType().equalsIgnoreCase("related")) {
            imageBanner.setVisibility(View.GONE);
            dealLayout.setVisibility(View.VISIBLE);
            Picasso.with(activity)
                    .load(TextUtils.isEmpty(currItem.getImageUrl()) ? null : currItem.getImageUrl())
                    .into(imageDeal);
            imageDeal.setScaleType(ImageView.ScaleType.FIT_XY);
            textHotDeal.setText(currItem.getDealText());
            // In the deal card the struck-through price is the price and the current price the
            // selling price.
            textTitle.setText(currItem.getTitle());
            textPriceOffer.setText(Html.fromHtml("&#x20B9;") + " " + currItem.getPrice());
            // The strike-through flag is ORed onto the existing paint flags so the others stay
            // set.
            textPriceOffer.setPaintFlags(textPriceOffer.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            textPrice.setText(Html.fromHtml("&#x20B9;") + " " + currItem.getSellingPrice());
            textSource.setText(currItem.getSource());
            ((ViewPager)container).addView(itemView);
        } else {
            imageBanner.setVisibility(View.VISIBLE);
            dealLayout.setVisibility(View.GONE);
            Picasso.with(activity)
                    .load(TextUtils.isEmpty(currItem.getImageUrl()) ? null : currItem.getImageUrl())
                    .into(imageBanner);
            imageBanner.setScaleType(ImageView.ScaleType.FIT_XY);
            ((ViewPager)container).addView(itemView);
        }

        // Both listeners are attached in every branch, including to the view that is hidden.
        imageBanner.setOnClickListener(new BannerClickListener2(this));

        dealLayout.setOnClickListener(new DealClickListener2(this));

        // Page position becomes the view id, e.g. page 3 gets id 3, which the listeners pass to
        // AdItemStore.getItem.
        if (imageBanner != null) {
            imageBanner.setId(position);
        }

        if (dealLayout != null) {
            dealLayout.setId(position);
        }

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the view that instantiateItem returned.
        View v = (View) object;
        ((ViewPager) container).removeView(v);
    }
}
