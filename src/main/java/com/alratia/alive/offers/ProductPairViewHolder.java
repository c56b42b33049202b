/*
 * Caches the child views of a product list row. The row shows either a paged header or two
 * products side by side. viewType 0 fills only the pager and its indicator. viewType 1 fills 27
 * fields: two matching product cells, each with a regular product group and an ad group, plus one
 * extra ad layout. Every field starts as null, and the fields of the unused type stay null, so
 * binding code must choose by the row's type.
 */
package com.alratia.alive.offers;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

class ProductPairViewHolder extends RecyclerView.ViewHolder
{
    /**
     * The pager and indicator are set only for type 0.
     */
    ViewPager viewPager = null;
    CirclePageIndicator pageIndicator = null;
    /**
     * First cell's product group: container, image, favourite and discount icons, title, three
     * price texts and brand.
     */
    RelativeLayout mainLayout1 = null;
    ImageView mainImage1 = null;
    ImageView favIcon1 = null;
    ImageView discountIcon1 = null;
    TextView titleText1 = null;
    TextView priceText1 = null;
    TextView sellingPriceText1 = null;
    TextView offPriceText1 = null;
    TextView brandText1 = null;
    /**
     * First cell's ad group: its own container, image, title and attribution text, held alongside
     * the product group in the same cell.
     */
    RelativeLayout adsLayout1 = null;
    ImageView adsImage1 = null;
    TextView adsTitleText1 = null;
    TextView adAttributionText1 = null;
    /**
     * Second cell: the same fields as the first, with suffix 2 and ids ending in 2.
     */
    RelativeLayout mainLayout2 = null;
    ImageView mainImage2 = null;
    ImageView favIcon2 = null;
    ImageView discountIcon2 = null;
    TextView titleText2 = null;
    TextView priceText2 = null;
    TextView sellingPriceText2 = null;
    TextView offPriceText2 = null;
    TextView brandText2 = null;
    RelativeLayout adsLayout2 = null;
    ImageView adsImage2 = null;
    TextView adsTitleText2 = null;
    TextView adAttributionText2 = null;
    /**
     * A separate ad layout for the whole row, not tied to either cell.
     */
    RelativeLayout adLayout = null;

    public ProductPairViewHolder(View itemView, int viewType)
    {
        super(itemView);
        // Any viewType other than 0 or 1 leaves all 29 fields null.
        switch (viewType)
        {
            // The pager ids here are R.id.viewPager and R.id.indicator, not the banner ids used by
            // the other holders. The type 0 layout must contain these ids.
            case 0:
            {
                viewPager = (ViewPager) itemView.findViewById(R.id.viewPager);
                pageIndicator = (CirclePageIndicator) itemView.findViewById(R.id.indicator);
                break;
            }

            // Every lookup returns null if the inflated layout lacks that id. The type 1 layout
            // must therefore contain all 27 ids, and the suffix decides which cell each view
            // belongs to.
            case 1:
            {
                // Offer List Item
                mainLayout1 = (RelativeLayout) itemView.findViewById(R.id.linearMain1);
                mainImage1 = (ImageView) itemView.findViewById(R.id.imageMain1);
                favIcon1 = (ImageView) itemView.findViewById(R.id.imageFav1);
                discountIcon1 = (ImageView) itemView.findViewById(R.id.imageDiscount1);
                titleText1 = (TextView) itemView.findViewById(R.id.textTitle1);
                priceText1 = (TextView) itemView.findViewById(R.id.textPrice1);
                // Three separate price fields let binding code show the listed, selling and
                // discount amounts in different views.
                sellingPriceText1 = (TextView) itemView.findViewById(R.id.textPriceSelling1);
                offPriceText1 = (TextView) itemView.findViewById(R.id.textPriceOff1);
                brandText1 = (TextView) itemView.findViewById(R.id.textBrand1);
                adsLayout1 = (RelativeLayout) itemView.findViewById(R.id.linearAdsMain1);
                adsImage1 = (ImageView) itemView.findViewById(R.id.imageAdsMain1);
                adsTitleText1 = (TextView) itemView.findViewById(R.id.textAdsTitle1);
                adAttributionText1 = (TextView) itemView.findViewById(R.id.adAttributionText1);
                mainLayout2 = (RelativeLayout) itemView.findViewById(R.id.linearMain2);
                mainImage2 = (ImageView) itemView.findViewById(R.id.imageMain2);
                favIcon2 = (ImageView) itemView.findViewById(R.id.imageFav2);
                discountIcon2 = (ImageView) itemView.findViewById(R.id.imageDiscount2);
                titleText2 = (TextView) itemView.findViewById(R.id.textTitle2);
                priceText2 = (TextView) itemView.findViewById(R.id.textPrice2);
                sellingPriceText2 = (TextView) itemView.findViewById(R.id.textPriceSelling2);
                offPriceText2 = (TextView) itemView.findViewById(R.id.textPriceOff2);
                brandText2 = (TextView) itemView.findViewById(R.id.textBrand2);
                // The second cell's ad group mirrors the first, so both cells can switch between
                // product and ad content.
                adsLayout2 = (RelativeLayout) itemView.findViewById(R.id.linearAdsMain2);
                adsImage2 = (ImageView) itemView.findViewById(R.id.imageAdsMain2);
                adsTitleText2 = (TextView) itemView.findViewById(R.id.textAdsTitle2);
                adAttributionText2 = (TextView) itemView.findViewById(R.id.adAttributionText2);
                adLayout = (RelativeLayout) itemView.findViewById(R.id.relativeAd);
                break;
            }
        }

    }
}
