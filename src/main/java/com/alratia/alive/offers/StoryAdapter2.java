/*
 * Binds the cached "video" offers to a RecyclerView, choosing for each row between a banner pager,
 * a plain offer card, an SDK native video and a Facebook native ad. Row count and view types are
 * read again from OfferCache on every call, while bound text comes from the offers field filled at
 * construction, so the two must stay in step. Ad rows whose SDK ad is not ready are removed from
 * that field later through the handler, followed by a full refresh. loadInterstitialAt counts a
 * click and starts a Facebook interstitial.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.alratia.alive.iar.util.FontCache;

import java.util.ArrayList;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

/**
 * Adapter for the "video" offer list. When banners exist, row 0 is a banner and every offer
 * row is shifted by one. View types: 0 banner, 1 offer, 2 SDK native video, 3 Facebook native.
 */
public class StoryAdapter2 extends RecyclerView.Adapter implements AlberenCallbackListener
{
    /**
     * This is the shared refresh task that removeOfferLater runs after dropping an offer, so the
     * list redraws.
     */
    final Runnable refreshRunnable = new AdapterRefreshRunnable(this);
    Context context = null;
    Activity activity = null;
    /**
     * Filled from the cache's "video" list in the constructor, this list is indexed by the bind
     * code and shrunk by removeOfferLater.
     */
    ArrayList<OfferItem> offers;
    DisplayAds displayAds;
    AlberenCallbackListener sdkCallbackListener = new VideoTrackingCallback(this);
    /**
     * This Handler is created on the thread that builds the adapter, and removals are posted to it
     * so they run after the current bind returns.
     */
    Handler handler = new Handler();
    AlberenAdSDK adSdk;
    /**
     * Holds the most recent Facebook native ad, and each bind of a Facebook row replaces it.
     */
    NativeAd nativeAd;
    AdChoicesView adChoicesView;
    RelativeLayout adContainer;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Every holder comes from inflateItemView, so the cast to OfferViewHolder holds.
        bindItemView((OfferViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return inflateItemView(parent, viewType);
    }

    public StoryAdapter2(Context context, Activity activity, DisplayAds displayAds)
    {
        this.context = context;
        this.activity = activity;
        offers = OfferCache.getInstance().getOffers("video");
        this.displayAds = displayAds;
    }

    /**
     * Inflates the layout that matches the type from getItemViewType and passes that type on to
     * the holder; a type outside 0 to 3 leaves view null but still builds a holder.
     */
    public OfferViewHolder inflateItemView(ViewGroup parent, int viewType)
    {
        View view = null;
        switch (viewType)
        {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_banner_layout1, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_video_item, parent, false);
                break;
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alberen_video_item1, parent, false);
                break;
            case 3:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_native_ad_video, parent, false);
                break;
        }

        return new OfferViewHolder(view, viewType);
    }

    public void bindItemView(OfferViewHolder holder, int position)
    {
        // The switch asks getItemViewType again rather than the holder, so it follows the current
        // cache contents.
        switch (getItemViewType(position))
        {
            case 0:
                // A fresh pager adapter is built on each bind of the banner row.
                BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(activity, "video");
                holder.pager.setAdapter(bannerPagerAdapter);
                holder.pageIndicator.setViewPager(holder.pager);
                // With one banner or none there is nothing to page through, so the dots are
                // hidden.
                if (OfferCache.getInstance().getBanners("video").size() <= 1)
                    holder.pageIndicator.setVisibility(View.GONE);
                bannerPagerAdapter.notifyDataSetChanged();
                break;

            case 1:
                // With a banner at position 0, list items are shifted by one
                if (OfferCache.getInstance().getBanners("video").size() > 0)
                {
                    holder.videoDescription.setTypeface(FontCache.getInstance(context).getBoldTypeface());
                    // For example, with a banner present, row 3 shows offers.get(2).
                    holder.videoDescription.setText(offers.get(position - 1).getOfferText());
                    holder.videoSource.setText(offers.get(position - 1).getSource());
                    holder.videoTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.videoTitle.setText(offers.get(position - 1).getTitle());
                    // An empty thumbnail is passed as null, so Picasso shows the placeholder
                    // instead of rejecting an empty path.
                    Picasso
                            .with(context)
                            .load(!TextUtils.isEmpty(offers.get(position - 1).getThumbnail()) ? offers.get(position - 1).getThumbnail() : null)
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.videoImage);
                    // The offset listener receives the raw row position, not the list index.
                    holder.videoItem.setOnClickListener(new OffsetOfferClickListener(this, position));
                }
                else
                {
                    holder.videoDescription.setTypeface(FontCache.getInstance(context).getBoldTypeface());
                    holder.videoDescription.setText(offers.get(position).getOfferText());
                    holder.videoSource.setText(offers.get(position).getSource());
                    holder.videoTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.videoTitle.setText(offers.get(position).getTitle());
                    Picasso
                            .with(context)
                            .load(!TextUtils.isEmpty(offers.get(position).getThumbnail()) ? offers.get(position).getThumbnail() : null)
                            .placeholder(R.drawable.ic_loading)
                            .into(holder.videoImage);
                    // With no banners, the row position equals the list index.
                    holder.videoItem.setOnClickListener(new OfferClickListener4(this, position));
                }
                break;
            case 2:
                // The SDK instance is fetched on each bind and stored on the adapter, and each
                // ready ad row installs its own callback listener on it.
                adSdk = AdSdkHolder.getInstance(context);
                if (OfferCache.getInstance().getBanners("video").size() > 0)
                {
                    // If the native zone has no ad ready, the row's offer is dropped and the list
                    // refreshed. The removal is posted so the data does not change during binding.
                    if (adSdk.isAdReady("NATIVE_ZONE_ID", context, "", "nativeAd"))
                    {
                        adSdk.setCallbackListener(new OffsetVideoTrackingCallback(this, position));
                        holder.videoOuterLayout.setVisibility(View.VISIBLE);
                        // A new main-looper Handler makes the native view get built on the UI
                        // thread after this bind returns.
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new OffsetNativeAdRunnable(this, holder, position));
                    }
                    else
                    {
                        // position - 1 converts the row to the list index past the banner.
                        removeOfferLater(offers.get(position - 1));
                    }
                }
                else
                {
                    if (adSdk.isAdReady("NATIVE_ZONE_ID", context, "", "nativeAd"))
                    {
                        holder.videoOuterLayout.setVisibility(View.VISIBLE);
                        adSdk.setCallbackListener(new IndexedVideoTrackingCallback(this, position));
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new NativeAdRunnable(this, holder, position));
                    }
                    else
                    {
                        removeOfferLater(offers.get(position));
                    }
                }
                break;
            case 3:
                // Each bind of a Facebook row starts a new native ad load.
                loadNativeAd(holder);
                break;
            default: break;
        }
    }

    private void loadNativeAd(OfferViewHolder holder)
    {
        // Overwrites nativeAd, so an earlier request still loading is no longer the adapter's
        // current ad.
        nativeAd = new NativeAd(context, AliveApi.facebookPlacementId);
        // The listener receives the holder so the loaded ad can be placed into this row.
        nativeAd.setAdListener(new FbNativeAdListener2(this, holder));

        nativeAd.loadAd();
    }

    /**
     * Removes by object rather than by index, so the intended offer goes even if indices shift
     * before the posted task runs. The refresh then rebinds every row.
     */
    private void removeOfferLater(final OfferItem item)
    {
        handler.post(new Runnable()
        {
            @Override
            public void run()
            {
                offers.remove(item);
                refreshRunnable.run();
            }
        });
    }

    @Override
    public int getItemCount()
    {
        // With banners there is one extra row for the banner, for example 5 offers give 6
        // rows.
        if (OfferCache.getInstance().getBanners("video").size() > 0)
        {
            return OfferCache.getInstance().getOffers("video").size() + 1;
        }
        else
        {
            return OfferCache.getInstance().getOffers("video").size();
        }
    }

    @Override
    public int getItemViewType(int position)
    {
        // Row 0 is the banner only when banners exist. Otherwise it is a plain offer row,
        // even if that offer is an ad entry.
        if (position == 0)
        {
            if (OfferCache.getInstance().getBanners("video").size() > 0) return 0;
            else return 1;
        }
        else
        {
            if (OfferCache.getInstance().getBanners("video").size() > 0)
            {
                // An ad-video offer becomes an SDK native row and the Facebook tag becomes a
                // Facebook row; any other type is a plain offer. For example, with a banner, row 2
                // checks offer 1.
                if (OfferCache.getInstance().getOffers("video").get(position - 1).getOfferType().equals("ad-video")) return 2;
                else
                {
                    if (OfferCache.getInstance().getOffers("video").get(position - 1).getOfferType().equals(AliveApi.facebookNativeTag)) return 3;
                    else return 1;
                }
            }
            else
            {
                // With no banners, the same checks index the offers by position directly.
                if (OfferCache.getInstance().getOffers("video").get(position).getOfferType().equals("ad-video")) return 2;
                else
                {
                    if (OfferCache.getInstance().getOffers("video").get(position).getOfferType().equals(AliveApi.facebookNativeTag)) return 3;
                    else return 1;
                }
            }
        }
    }

    /**
     * The adapter satisfies the SDK listener interface, but these callbacks are empty; ad rows
     * install their own listeners in bindItemView.
     */
    @Override
    public void onAdStarted()
    {

    }

    @Override
    public void onVideoView25()
    {

    }

    @Override
    public void onVideoView50()
    {

    }

    @Override
    public void onVideoView75()
    {

    }

    @Override
    public void onAdFinished()
    {

    }

    @Override
    public void onClose()
    {

    }

    @Override
    public void onAdClick()
    {

    }

    @Override
    public void onSkipEnable()
    {

    }

    @Override
    public void onErrorReceived()
    {
        // Of the adapter's SDK callbacks, only the error one does anything, and it only logs.
        Log.e("79Error", "ErrorRecvd");
    }

    /**
     * Counts the click before loading, clears the SDK's callback listener and installs a fresh
     * Facebook listener for this position on the shared interstitial. From there the listener's
     * callbacks take over.
     */
    public void loadInterstitialAt(int position)
    {
        PreferenceStore.getInstance().setClickCount(context, PreferenceStore.getInstance().getClickCount(context) + 1);

        adSdk = AdSdkHolder.getInstance(context);
        // Clears any row listener that bindItemView left on the SDK.
        adSdk.setCallbackListener(null);

        InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(context);
        // The shared interstitial may still carry a listener from an earlier click, so it is
        // cleared and replaced, leaving only this position's listener to react.
        interstitialAd.setAdListener(null);
        interstitialAd.setAdListener(new FbInterstitialOfferListener(this, position, interstitialAd));

        interstitialAd.loadAd();
    }
}
