/*
 * Feeds the featured offers RecyclerView. Rows come from OfferCache's "featured" offers, with one
 * banner carousel row in front when that section has banners. In that case each offer row reads
 * the offer at position - 1, and otherwise the offer at position. getItemViewType picks one of
 * four layouts: banner (0), offer card (1), ad SDK video (2) or Facebook native ad (3).
 * inflateViewHolder and bindViewHolder switch on the same numbers. Ad rows whose ad is not ready
 * are removed from offers later and the list refreshed. Offer taps go through
 * FeaturedClickListener or OfferClickListener.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.alratia.alive.iar.util.FontCache;

import java.util.ArrayList;
import java.util.HashMap;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

public class FeaturedAdapter extends RecyclerView.Adapter implements AlberenCallbackListener {

    /**
     * Calls notifyDataSetChanged. removeOfferLater runs it inside its posted task, right after the
     * removal.
     */
    final Runnable refreshTask = new FeaturedRefreshRunnable(this);
    Context context = null;
    Activity activity = null;
    /**
     * Taken once in the constructor. Binding reads offers from here, while getItemCount and
     * getItemViewType ask OfferCache on every call.
     */
    ArrayList<OfferItem> offers;
    /**
     * Replaced on every type-3 bind, so it refers only to the latest Facebook ad requested.
     */
    NativeAd nativeAd;
    DisplayAds displayAds;
    HashMap<Integer, DisplayAds> sdkAdCache = new HashMap<Integer, DisplayAds>();
    /**
     * Set by showInterstitialAd and by FeaturedClickListener; InterstitialAdListener2 reads it
     * when the Facebook ad fails.
     */
    AlberenAdSDK sdk;

    /**
     * Made with no looper argument, so it posts to the thread that built the adapter.
     */
    Handler handler = new Handler();

    AdChoicesView adChoicesView;
    CardView cardView;

    /**
     * Every holder comes from inflateViewHolder, so the cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((FeaturedStoryViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public FeaturedAdapter(Context context, Activity activity, DisplayAds displayAds) {
        this.context = context;
        this.activity = activity;
        offers = OfferCache.getInstance().getOffers("featured");
        this.displayAds = displayAds;
    }

    public FeaturedStoryViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = null;
        // The case numbers match getItemViewType: 0 banner, 1 offer card, 2 ad SDK video, 3
        // Facebook native ad.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_banner_layout, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_featured_item, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alberen_video_item, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_native_ad, parent, false);
                break;
            default:
                break;
        }
        return new FeaturedStoryViewHolder(view, viewType);
    }

    public void bindViewHolder(final FeaturedStoryViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case 0:
                // A new pager adapter is built on each bind, and it reads the "featured" banners.
                BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(activity, "featured");
                holder.viewPager.setAdapter(bannerAdapter);
                holder.pageIndicator.setViewPager(holder.viewPager);
                // The page dots are hidden when there is one banner or none.
                if(OfferCache.getInstance().getBanners("featured").size() <= 1) {
                    holder.pageIndicator.setVisibility(View.GONE);
                }
                bannerAdapter.notifyDataSetChanged();
                break;
            case 1:
                // Banners mean row 0 is the banner, so offers sit one row later and the
                // other click listener is used.
                if(OfferCache.getInstance().getBanners("featured").size() > 0) {
                    holder.featuredOffer.setTypeface(FontCache.getInstance(context).getBoldTypeface());
                    holder.featuredOffer.setText(offers.get(position - 1).getOfferText());
                    holder.featuredSource.setText(offers.get(position - 1).getSource());

                    holder.featuredTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.featuredTitle.setText(offers.get(position - 1).getTitle());

                    holder.featuredDescription.setText(offers.get(position - 1).getDescription());

                    // The else branch hides the icon again, because a recycled holder may still
                    // show it from a video offer.
                    if(offers.get(position - 1).getOfferType().equals("video"))
                        holder.playIcon.setVisibility(View.VISIBLE);
                    else
                        holder.playIcon.setVisibility(View.GONE);

                    // An empty thumbnail is passed as null, so the ic_loading placeholder stays in
                    // place.
                    Picasso.with(context)
                            .load(TextUtils.isEmpty(offers.get(position - 1).getThumbnail()) ? null : offers.get(position - 1).getThumbnail())
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.featuredImage);

                    // FeaturedClickListener subtracts one from this position itself to find the
                    // offer.
                    holder.featuredLayout.setOnClickListener(new FeaturedClickListener(this, position));
                } else {
                    holder.featuredOffer.setTypeface(FontCache.getInstance(context).getBoldTypeface());
                    holder.featuredOffer.setText(offers.get(position).getOfferText());
                    holder.featuredSource.setText(offers.get(position).getSource());

                    holder.featuredTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.featuredTitle.setText(offers.get(position).getTitle());

                    holder.featuredDescription.setText(offers.get(position).getDescription());

                    if(offers.get(position).getOfferType().equals("video"))
                        holder.playIcon.setVisibility(View.VISIBLE);
                    else
                        holder.playIcon.setVisibility(View.GONE);

                    Picasso.with(context)
                            .load(TextUtils.isEmpty(offers.get(position).getThumbnail()) ? null : offers.get(position).getThumbnail())
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.featuredImage);

                    // OfferClickListener is given the row position unchanged, which here equals
                    // the offer index.
                    holder.featuredLayout.setOnClickListener(new OfferClickListener(this, position));
                }
                break;
            case 2:
                // Both branches ask the SDK whether ad id "18842" is ready. They differ only in
                // the offer index and in the callback and placer classes, which carry the banner
                // offset.
                AlberenAdSDK sdk = AdSdkHolder.getInstance(context);
                if(OfferCache.getInstance().getBanners("featured").size() > 0) {
                    if(sdk.isAdReady("18842", context, "", "nativeAd")) {
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        sdk.setCallbackListener(new PreviousFeaturedAdCallback(this, position));
                        // The ad placement is posted to the main looper, so it runs after this
                        // bind returns.
                        new Handler(context.getMainLooper()).post(new PreviousNativeAdPlacer(this, holder, position));
                    } else {
                        // With no ad ready, the ad row's own offer is removed later and the list
                        // refreshed, so the row disappears.
                        removeOfferLater(offers.get(position - 1));
                    }
                } else {
                    if(sdk.isAdReady("18842", context, "", "nativeAd")) {
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        sdk.setCallbackListener(new FeaturedAdCallback(this, position));
                        new Handler(context.getMainLooper()).post(new NativeAdPlacer(this, holder, position));
                    } else {
                        removeOfferLater(offers.get(position));
                    }
                }
                break;
            case 3:
                AdSettings.addTestDevice("mz9iTtjPTn/6mhGej0q4NZA9pec=");
                loadNativeAd(holder);
                break;
            default:
                break;
        }
    }

    /**
     * Starts an asynchronous Facebook native ad load. NativeAdLoadListener is given this adapter
     * and the holder the ad belongs in.
     */
    private void loadNativeAd(final FeaturedStoryViewHolder holder) {
        nativeAd = new NativeAd(context, AliveApi.facebookPlacementId);
        nativeAd.setAdListener(new NativeAdLoadListener(this, holder));
        nativeAd.loadAd();
    }

    /**
     * Removes by object, not by index, so the right offer goes even if positions shift before the
     * posted task runs. Removing an item that is already gone changes nothing.
     */
    private void removeOfferLater(final OfferItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                offers.remove(item);
                refreshTask.run();
            }
        });
    }

    /**
     * For example, 4 offers with banners give 5 rows, and 4 offers without banners give 4.
     */
    @Override
    public int getItemCount() {
        // Counts one banner row when banners exist, as in the shopping adapter.
        return OfferCache.getInstance().getBanners("featured").size() > 0 ?
                OfferCache.getInstance().getOffers("featured").size() + 1 : OfferCache.getInstance().getOffers("featured").size();
    }

    /**
     * Position 0 is the banner when banners exist; otherwise it is always type 1, whatever that
     * offer's type. Later rows check their offer, at position - 1 with banners: "ad-featured"
     * gives 3 when the first DetailList item is isFbNativeFeatured, and 2 otherwise. An offer
     * matching AliveApi.facebookNativeTag gives 3, and any other offer gives 1. For example, with
     * banners, position 3 checks offer 2.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? OfferCache.getInstance().getBanners("featured").size() > 0 ? 0 : 1 :
                OfferCache.getInstance().getBanners("featured").size() > 0 ?
                        OfferCache.getInstance().getOffers("featured").get(position - 1).getOfferType().equals("ad-featured") ?
                                DetailList.getInstance().getItem(0).isFbNativeFeatured() ? 3 : 2 :
                                OfferCache.getInstance().getOffers("featured").get(position - 1).getOfferType().equals(AliveApi.facebookNativeTag) ? 3 : 1 :
                        OfferCache.getInstance().getOffers("featured").get(position).getOfferType().equals("ad-featured") ?
                                DetailList.getInstance().getItem(0).isFbNativeFeatured() ? 3 : 2 :
                                OfferCache.getInstance().getOffers("featured").get(position).getOfferType().equals(AliveApi.facebookNativeTag) ? 3 : 1;

    }

    /**
     * The ad SDK callbacks below only log, or do nothing.
     */
    @Override
    public void onAdStarted() {
        Log.e("adstarted", "true");
    }

    @Override
    public void onVideoView25() {

        Log.e("adstarted", "true");
    }

    @Override
    public void onVideoView50() {

        Log.e("adstarted", "true");
    }

    @Override
    public void onVideoView75() {

        Log.e("adstarted", "true");
    }

    @Override
    public void onAdFinished() {

        Log.e("adstarted", "true");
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
        Log.e("79Error", "ErrorRecvd");
    }

    // Show interstitial Ad for FB
    public void showInterstitialAd(int position) {
        // The open count goes up before the ad loads. FeaturedClickListener compares it with the
        // frequency to decide when the next ad is due.
        PreferenceStore.getInstance().setOfferOpenCount(context, PreferenceStore.getInstance().getOfferOpenCount(context) + 1);
        sdk = AdSdkHolder.getInstance(context);
        // Drops any listener an ad row left on the SDK before the interstitial flow starts.
        sdk.setCallbackListener(null);
        InterstitialAd interstitial = InterstitialAdHolder.getInterstitialAd(context);
        // The interstitial comes from InterstitialAdHolder. Its old listener is removed before
        // this load gets its own InterstitialOfferListener.
        interstitial.setAdListener(null);
        interstitial.setAdListener(new InterstitialOfferListener(this, position, interstitial));
        interstitial.loadAd();
    }
}
