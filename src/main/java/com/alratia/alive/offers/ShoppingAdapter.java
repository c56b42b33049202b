/*
 * Feeds a RecyclerView of shopping stories: an optional banner carousel row first, then story rows
 * and ad SDK video rows. getItemViewType chooses among them from OfferCache's "shopping" lists.
 * Binding takes row data from the offers list taken in the constructor, while the count and row
 * types are read from OfferCache on every call. The ad SDK listener methods are all empty.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;
import alberen.sdk.AlberenConstants;

public class ShoppingAdapter extends RecyclerView.Adapter implements AlberenCallbackListener {

    Context context = null;
    Activity activity = null;
    ArrayList<OfferItem> offers;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder comes from inflateViewHolder, so the cast holds.
        bindViewHolder((BannerStoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public ShoppingAdapter(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
        offers = OfferCache.getInstance().getOffers("video");
    }

    public BannerStoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // The case numbers match getItemViewType: 0 banner, 1 story, 2 ad.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_banner_layout, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_story_item, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alberen_video_item, parent, false);
                break;
            default:
                break;
        }
        return new BannerStoryViewHolder(view, viewType);
    }

    public void bindViewHolder(BannerStoryViewHolder holder, int position) {

        switch (getItemViewType(position)) {
            case 0:
                // Same banner setup as FeaturedAdapter, but for the "shopping" section.
                BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(activity, "shopping");
                holder.viewPager.setAdapter(bannerAdapter);
                holder.pageIndicator.setViewPager(holder.viewPager);
                // The page dots are hidden when there is one banner or none.
                if(OfferCache.getInstance().getBanners("shopping").size() <= 1) {
                    holder.pageIndicator.setVisibility(View.GONE);
                }
                bannerAdapter.notifyDataSetChanged();
                break;
            case 1:
                // Story rows read the offer one before the row position, since row 0 is counted as
                // the banner.
                holder.storyDescription.setText(offers.get(position - 1).getDescription());
                holder.storySource.setText(offers.get(position - 1).getSource());
                holder.storyTitle.setText(offers.get(position - 1).getTitle());
                // An empty thumbnail is passed as null, so the ic_loading placeholder stays in
                // place.
                Picasso.with(context)
                        .load(TextUtils.isEmpty(offers.get(position - 1).getThumbnail()) ? null : offers.get(position - 1).getThumbnail())
                        .placeholder(R.drawable.ic_loading)
                        .into(holder.storyImage);
                break;
            case 2:
                AlberenAdSDK sdk = AdSdkHolder.getInstance(context);
                // When ad "18978" is not ready nothing is drawn, and unlike FeaturedAdapter the
                // row stays in the list.
                if(sdk.isAdReady("18978", context, "", "nativeAd")) {
                    // A static SDK setting, set to "0" here while the fallback tasks set it to
                    // "1"; whichever ran last is in force.
                    AlberenConstants.strSkipButtonByDeveloper = "0";
                    DisplayAds displayAds = new DisplayAds();
                    // Uses position without the banner offset, unlike the story row; getThumbnail
                    // here passes the zone id.
                    displayAds.customView(context, holder.viewStub, "nativeAd", offers.get(position).getThumbnail());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the banner when there are banners; for example 5 offers and 2
        // pending give 6 rows.
        return OfferCache.getInstance().getBanners("shopping").size() > 0 ?
                OfferCache.getInstance().getOffers("shopping").size() + 1 : OfferCache.getInstance().getOffers("shopping").size();
    }

    /**
     * Position 0 is the banner when "shopping" banners exist; otherwise it is always a story,
     * whatever that offer's type. Later rows are ad rows only for "ad-shopping" offers. For
     * example, with banners, position 3 checks offer 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? OfferCache.getInstance().getBanners("shopping").size() > 0 ? 0 : 1 :
                OfferCache.getInstance().getBanners("shopping").size() > 0 ?
                        OfferCache.getInstance().getOffers("shopping").get(position - 1).getOfferType().equals("ad-shopping") ? 2 : 1 :
                        OfferCache.getInstance().getOffers("shopping").get(position).getOfferType().equals("ad-shopping") ? 2 : 1;
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onVideoView25() {

    }

    @Override
    public void onVideoView50() {

    }

    @Override
    public void onVideoView75() {

    }

    @Override
    public void onAdFinished() {

    }

    @Override
    public void onClose() {

    }

    @Override
    public void onAdClick() {

    }

    @Override
    public void onSkipEnable() {

    }

    @Override
    public void onErrorReceived() {

    }
}
