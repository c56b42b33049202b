/*
 * Lists the "hot-or-not" offers in a RecyclerView with four row kinds: a banner pager, a poll
 * offer, an Alberen native ad and a Facebook native ad. getItemViewType chooses the kind from
 * whether the cache has banners and from each offer's type. createPollViewHolder then inflates the
 * matching layout, and bindPollViewHolder fills it. Poll rows get a click listener that either
 * opens OfferActivity or runs an interstitial first, and that listener works through this
 * adapter's context, sdk field and handler. Alberen ad rows whose ad isn't ready are removed
 * through the handler, and the whole list is then refreshed.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.alratia.alive.iar.util.FontCache;

import java.util.ArrayList;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;

/**
 * RecyclerView adapter for the "hot-or-not" offer list. When the cache holds banners, row 0
 * is a banner pager and every offer row sits one position lower, so list indices are position - 1.
 * Without banners, positions map straight onto list indices.
 */
public class HotOrNotAdapter extends RecyclerView.Adapter implements AlberenAdSDK.AlberenCallbackListener {
    /**
     * Posted through the handler rather than called inline, because onBindViewHolder has items removed
     * while the RecyclerView is still laying out, and notifying at that moment is not allowed.
     */
    final Runnable refreshTask = new NotifyDataSetChangedRunnable(this);
    /**
     * Supplied by the caller. CustomViewRunnable uses it to render the Alberen native ad into a
     * row's view stub.
     */
    DisplayAds displayAds;
    /**
     * Replaced each time a Facebook native row is bound, so it holds only the latest request.
     */
    NativeAd nativeAd;
    AdChoicesView adChoicesView;
    /**
     * Set by showInterstitialAd and by the click listeners before an interstitial loads. The
     * interstitial listeners read it back in onError for the Alberen fallback, so it must be set
     * before loadAd is called.
     */
    AlberenAdSDK sdk;
    CardView cardView;
    /**
     * Binding and clicks index into this list, but getItemCount and getItemViewType ask OfferCache
     * again on every call.
     */
    ArrayList<OfferItem> items;
    Context context = null;
    Activity activity = null;
    /**
     * Bound to the looper of the thread that builds the adapter. Removals and refreshes posted
     * here run after the current bind has returned.
     */
    Handler handler = new Handler();

    public HotOrNotAdapter(Context context, Activity activity, DisplayAds displayAds) {
        this.context = context;
        this.activity = activity;
        // The offer list is taken from the cache only once, at construction.
        this.items = OfferCache.getInstance().getOffers("hot-or-not");
        this.displayAds = displayAds;
    }

    /**
     * Starts an asynchronous Facebook request. FbNativeAdListener gets the result together with
     * the holder it should fill.
     */
    private void loadNativeAd(final PollViewHolder holder) {
        nativeAd = new NativeAd(context, AliveApi.facebookPlacementId);
        nativeAd.setAdListener(new FbNativeAdListener(this, holder));
        nativeAd.loadAd();
    }

    /**
     * Removes the item by object rather than by index, so the right offer is dropped even if
     * indices shift before the post runs. refreshTask is called inline because this code already
     * runs on the handler.
     */
    private void removeItemLater(final OfferItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                items.remove(item);
                refreshTask.run();
            }
        });
    }


    @Override
    public int getItemCount() {
        // Adds one row for the banner only when banners exist. For example, 5 offers and 2
        // banners give 6 rows, and 5 offers with no banners give 5.
        return OfferCache.getInstance().getBanners("hot-or-not").size() > 0 ? OfferCache.getInstance().getOffers("hot-or-not").size() + 1 : OfferCache.getInstance().getOffers("hot-or-not").size();
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is the banner pager, 1 a poll, 2 an offer of type "ad-hot-or-not", and 3 an offer
        // matching AliveApi.facebookNativeTag. Row 0 is typed 0 only when banners exist; otherwise
        // it is typed 1 whatever the first offer is. With banners, position 3 reads offer index 2.
        switch (position) {
            case 0:
                return OfferCache.getInstance().getBanners("hot-or-not").size() > 0 ? 0 : 1;
            default:
                return OfferCache.getInstance().getBanners("hot-or-not").size() > 0 ? (OfferCache.getInstance().getOffers("hot-or-not").get(position - 1).getOfferType().equals("ad-hot-or-not")) ? 2 : (OfferCache.getInstance().getOffers("hot-or-not").get(position - 1).getOfferType().equals(AliveApi.facebookNativeTag)) ? 3 : 1 :
                        (OfferCache.getInstance().getOffers("hot-or-not").get(position).getOfferType().equals("ad-hot-or-not")) ? 2 : (OfferCache.getInstance().getOffers("hot-or-not").get(position).getOfferType().equals(AliveApi.facebookNativeTag)) ? 3 : 1;
        }

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPollViewHolder((PollViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPollViewHolder(parent, viewType);
    }

    public PollViewHolder createPollViewHolder(ViewGroup parent,
                                               int viewType) {
        View v = null;
        // Each case inflates the layout for one type from getItemViewType. The view is not
        // attached to the parent, because RecyclerView adds it itself.
        switch (viewType) {
            case 0:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.offer_banner_layout, parent, false);

                break;
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.offer_poll_item, parent, false);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.alberen_video_item, parent, false);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_native_ad, parent, false);
                break;


        }
        return new PollViewHolder(v, viewType);
    }


    public void bindPollViewHolder(final PollViewHolder holder, final int position) {

        switch (getItemViewType(position)) {
            case 0:
                // A new BannerPagerAdapter is built on every bind of row 0. The page indicator is
                // hidden when there is one banner or none.
                BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(activity, "hot-or-not");
                holder.viewPager.setAdapter(bannerPagerAdapter);
                holder.pageIndicator.setViewPager(holder.viewPager);
                if (OfferCache.getInstance().getBanners("hot-or-not").size() > 1) {
                } else {
                    holder.pageIndicator.setVisibility(View.GONE);
                }
                bannerPagerAdapter.notifyDataSetChanged();


                break;
            case 1:

                // With banners, the offer is items[position - 1] and clicks go to
                // OfferClickListener2, which applies the same shift. Without banners, it is
                // items[position] and clicks go to PollClickListener, which uses the position
                // unshifted.
                if (OfferCache.getInstance().getBanners("hot-or-not").size() > 0) {

                    holder.pollTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.pollSource.setText(items.get(position - 1).getSource());
                    holder.pollTitle.setText(items.get(position - 1).getTitle());
                    holder.pollAmount.setText(context.getResources().getString(R.string.rupee_symbol) + items.get(position - 1).getOfferAmount());
                    holder.pollDescription.setText(items.get(position - 1).getDescription());
                    holder.pollButtonText.setText("CAST VOTE & GET " + context.getResources().getString(R.string.rupee_symbol) + " " + items.get(position - 1).getOfferAmount());
                    // Picasso rejects an empty path, so an empty thumbnail is turned into null,
                    // which shows only the placeholder.
                    Picasso.with(context).load(TextUtils.isEmpty(items.get(position - 1).getThumbnail()) ? null : items.get(position - 1).getThumbnail())
                            .placeholder(R.drawable.ic_loading).into(holder.pollImage);


                    holder.pollLayout.setOnClickListener(new OfferClickListener2(this, position));

                } else {
                    holder.pollTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.pollSource.setText(items.get(position).getSource());
                    holder.pollTitle.setText(items.get(position).getTitle());
                    holder.pollDescription.setText(items.get(position).getDescription());
                    holder.pollButtonText.setText("VOTE & GET " + context.getResources().getString(R.string.rupee_symbol) + " " + items.get(position).getOfferAmount());

                    holder.pollAmount.setText(context.getResources().getString(R.string.rupee_symbol) + items.get(position).getOfferAmount());

                    Picasso.with(context).load((!TextUtils.isEmpty(items.get(position).getThumbnail())) ? items.get(position).getThumbnail() : null)
                            .placeholder(R.drawable.ic_loading).into(holder.pollImage);


                    holder.pollLayout.setOnClickListener(new PollClickListener(this, position));

                }


                break;


            case 2:
                final AlberenAdSDK sdk = AdSdkHolder.getInstance(context);
                // With the banner row present, list items are shifted by one
                if (OfferCache.getInstance().getBanners("hot-or-not").size() > 0) {

                    // When zone "18842" has an ad ready, the row is shown and the shared SDK's
                    // callback listener is replaced by one tied to this position. The render is
                    // then posted to the main looper. If no ad is ready, the offer is dropped from
                    // the list later.
                    if (sdk.isAdReady("18842", context, "", "nativeAd")) {
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        sdk.setCallbackListener(new PollAdCallbackListener(this, position));

                        // If rendering throws, CustomViewRunnable removes items[position - 1] and
                        // posts a refresh.
                        new Handler(context.getMainLooper()).post(new CustomViewRunnable(this, holder, position));
                    } else {
                        removeItemLater(items.get(position - 1));


                    }
                } else {

                    if (sdk.isAdReady("18842", context, "", "nativeAd")) {
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        // PollPositionCallbackListener reads items[position], which matches this
                        // branch without the banner shift.
                        sdk.setCallbackListener(new PollPositionCallbackListener(this, position));

                        new Handler(context.getMainLooper()).post(new AdLoadRetryTask(this, holder, position));


                    } else {
                        removeItemLater(items.get(position));

                    }
                }


                break;

            case 3:
                // Each bind of a Facebook native row starts a new load and overwrites nativeAd.
                loadNativeAd(holder);

                break;
        }


    }

    /**
     * Starts OpService with opcode "AdTrackApi" and no offerId. The per-row listeners add the
     * offer's id.
     */
    @Override
    public void onAdStarted() {
        Log.e("video", "started");
        Intent start = new Intent(context, OpService.class);
        start.putExtra("OP_OPCODE", "AdTrackApi");
        context.startService(start);
    }

    /**
     * The quartile and finish callbacks only log, and the remaining callbacks do nothing.
     */
    @Override
    public void onVideoView25() {
        Log.e("video", "started 25");
    }

    @Override
    public void onVideoView50() {
        Log.e("video", "started 50");
    }

    @Override
    public void onVideoView75() {
        Log.e("video", "started 75");
    }

    @Override
    public void onAdFinished() {
        Log.e("video", "finish");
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

    /**
     * Counts this display toward the ad frequency, detaches any Alberen listener, and loads
     * the shared Facebook interstitial with a fresh listener. The listener is cleared first so
     * callbacks from an earlier owner are not delivered.
     */
    public void showInterstitialAd(int position) {

        // The count goes up before the load, so it advances even if the interstitial later fails.
        PreferenceStore.getInstance().setAdCount(context, PreferenceStore.getInstance().getAdCount(context) + 1);

        sdk = AdSdkHolder.getInstance(context);
        sdk.setCallbackListener(null);

        InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(context);
        interstitialAd.setAdListener(null);

        // HotOrNotInterstitialListener receives whatever position the caller passes.
        // PollClickListener passes its position as it is, and OfferClickListener2 passes position
        // - 1.
        interstitialAd.setAdListener(new HotOrNotInterstitialListener(this, position, interstitialAd));
        interstitialAd.loadAd();

    }
}
