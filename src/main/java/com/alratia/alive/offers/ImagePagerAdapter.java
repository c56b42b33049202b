/*
 * Each page inflates list_item_stories_gallery. Ordinary entries load their media URL into the
 * image with Picasso. The ad entry either reuses adItem at once or sends one native ad request and
 * fills the page when GalleryAdListener gets an answer. Pages are added to and removed from the
 * ViewPager container directly.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Item;
import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of one story gallery (StoriesFragment). Each page shows the entry's media URL; the entry
 * whose content type is "colombia" is the placeholder StoriesFragment inserts, and that page shows
 * a Colombia native ad instead.
 */
public class ImagePagerAdapter extends PagerAdapter {

    // Colombia ad slot of the stories screen (the same unit StoriesFragment requests)
    private static final long AD_SLOT_ID = 196563L;

    Context context;
    ArrayList<ItemDetail> items;
    /**
     * The gallery's number on the stories screen (1 for the first gallery); it is the ad position,
     * so each gallery asks for its own ad.
     */
    int pageNumber;
    /**
     * May be null; an ad page then sends no request and stays blank.
     */
    ColombiaAdManager adManager;
    /** First paid item of the ad answer; kept so a rebuilt ad page does not ask again. */
    Item adItem;

    public ImagePagerAdapter(Context context, ArrayList<ItemDetail> items, int pageNumber,
                             ColombiaAdManager adManager) {
        this.context = context;
        this.items = items;
        this.pageNumber = pageNumber;
        this.adManager = adManager;
    }

    @Override
    public int getCount() {
        // A null list counts as no pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == ((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = inflater.inflate(R.layout.list_item_stories_gallery, container, false);
        ImageView imgDisplay = (ImageView) itemView.findViewById(R.id.galleryImage);
        TextView adTitle = (TextView) itemView.findViewById(R.id.galleryTextAdTitle);

        ItemDetail detail = items.get(position);
        // The match ignores case, so any capitalisation of colombia marks the ad placeholder.
        if ("colombia".equalsIgnoreCase(detail.getContentType())) {
            // A page rebuilt after the ad arrived shows the kept item without a new request.
            if (adItem != null) {
                showAd(imgDisplay, adTitle);
            } else if (adManager != null) {
                // The request carries the slot, the gallery's pageNumber as its position, and a
                // listener bound to this page's image and title views.
                ColombiaAdRequest request = new ColombiaAdRequest.Builder(adManager)
                        .addRequest(AD_SLOT_ID, pageNumber, "0", new GalleryAdListener(imgDisplay, adTitle))
                        .build();
                try {
                    Colombia.getNativeAds(request);
                } catch (ColombiaException e) {
                    // A request that cannot be sent is only logged, and the page stays blank.
                    Log.e("error columbia", e.toString());
                }
            }
        } else {
            // An empty URL loads null, which leaves the image unset rather than loading a blank path.
            Picasso.with(context)
                    .load(TextUtils.isEmpty(detail.getMediaUrl()) ? null : detail.getMediaUrl())
                    .into(imgDisplay);
            imgDisplay.setScaleType(ImageView.ScaleType.FIT_XY);
        }

        ((ViewPager) container).addView(itemView);
        // The page view itself is returned as the key object, which is why isViewFromObject
        // compares by identity.
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    /**
     * Shows the kept ad's image and title; a tap registers the click with Colombia.
     */
    final void showAd(ImageView imgDisplay, TextView adTitle) {
        Picasso.with(context)
                .load(TextUtils.isEmpty(adItem.getImageUrl()) ? null : adItem.getImageUrl())
                .into(imgDisplay);
        imgDisplay.setScaleType(ImageView.ScaleType.FIT_XY);
        adTitle.setText(adItem.getTitle());
        adTitle.setVisibility(View.VISIBLE);
        // Copied into a final local so a click reports the ad this page was given, even if adItem
        // changes later.
        final Item clickedItem = adItem;
        imgDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Colombia.performClick(clickedItem);
                } catch (ColombiaException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Answer to the ad page's request; the first paid item fills the page. No item or a failure
     * leaves the page blank.
     */
    final class GalleryAdListener implements ItemListener {
        final ImageView imgDisplay;
        final TextView adTitle;

        GalleryAdListener(ImageView imgDisplay, TextView adTitle) {
            this.imgDisplay = imgDisplay;
            this.adTitle = adTitle;
        }

        @Override
        public void onItemLoaded(ItemResponse response) {
            List<Item> paidItems = response.getPaidItems();
            // An empty answer leaves adItem null, so the next rebuild of the ad page requests
            // again.
            if (paidItems == null || paidItems.isEmpty()) {
                return;
            }
            // adItem is shared by the whole adapter, so this first answer serves every later
            // rebuild of the ad page.
            adItem = paidItems.get(0);
            showAd(imgDisplay, adTitle);
        }

        @Override
        public void onItemRequestFailed(Exception e) {
            // adItem stays null, so the next rebuild of the ad page sends a new request.
            Log.e("error adrequest ", e.toString());
        }
    }
}
