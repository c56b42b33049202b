/*
 * Supplies the pages of a banner carousel for one section. The page count and each page's banner
 * come from OfferCache's banner list for that section, read again on each call. Each page's image
 * is loaded by Picasso from the banner thumbnail. Its click goes to a BannerClickListener, which
 * finds the banner again through the image's id. That listener reads activity and section, so they
 * stay package-visible.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class BannerPagerAdapter extends PagerAdapter {

    private LayoutInflater inflater;
    Activity activity;
    private PlaceInfo currentOffer;
    String section;

    public BannerPagerAdapter(Activity activity, String section) {
        this.activity = activity;
        this.section = section;
    }

    @Override
    public int getCount() {
        return OfferCache.getInstance().getBanners(section).size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {

        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.offerdeals_banner_items, container, false);
        try {
            // If this lookup throws, the trace is printed and currentOffer keeps whatever banner
            // the previous call stored.
            currentOffer = OfferCache.getInstance().getBanners(section).get(position);
        } catch(Exception e) {
            e.printStackTrace();
        }
        ImageView imgDisplay;

        imgDisplay = (ImageView) itemView.findViewById(R.id.imageBanner);
        // An empty thumbnail is passed as null, so Picasso starts no request for it.
        Picasso.with(activity)
                .load(TextUtils.isEmpty(currentOffer.getThumbnail()) ? null : currentOffer.getThumbnail())
                .into(imgDisplay);
        imgDisplay.setScaleType(ImageView.ScaleType.FIT_XY);

        ((ViewPager) container).addView(itemView);
        imgDisplay.setOnClickListener(new BannerClickListener(this));
        // capture position and set to the ImageView
        if(imgDisplay != null) {
            // The page position becomes the view id, which BannerClickListener uses as the index
            // into the same banner list.
            imgDisplay.setId(position);
        }
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }
}
