/*
 * RecyclerView adapter for the story offers list: an optional banner row first, then one row per
 * story offer. Each story row is drawn as a text card, an SDK native ad or a Facebook native ad,
 * depending on the offer type. Row count and view types are read from OfferCache on every call,
 * while binding reads the stories list reference taken at construction. Ad rows whose ad is not
 * ready are removed from that list through the handler. showInterstitial opens a story behind a
 * Facebook interstitial and leaves opening the offer to StoryInterstitialListener.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.ads.AdChoicesView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.alratia.alive.iar.util.FontCache;

import java.util.ArrayList;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;

public class StoryAdapter extends RecyclerView.Adapter implements AlberenAdSDK.AlberenCallbackListener {
    /**
     * Posted on handler after a row is dropped, so the list refresh runs after the current call
     * returns.
     */
    final Runnable notifyTask = new NotifyDataTask(this);
    Context context = null;
    Activity activity = null;
    ArrayList<OfferItem> stories;
    AlberenAdSDK sdk;
    AlberenAdSDK.AlberenCallbackListener callbackListener = new StoryVideoCallback(this);
    /**
     * Created on the constructing thread's looper; every removal and refresh below runs through
     * it.
     */
    Handler handler = new Handler();
    DisplayAds displayAds;
    NativeAd nativeAd;
    AdChoicesView adChoicesView;
    CardView cardView;
    Display display;
    int width, height;

    public StoryAdapter(Context context, Activity activity, DisplayAds displayAds) {
        this.context = context;
        this.activity = activity;
        this.stories = OfferCache.getInstance().getOffers("story");
        this.displayAds = displayAds;
        // Stable ids are declared while getItemId returns the position, so an id follows the row
        // index, not the offer.
        setHasStableIds(true);
        // Screen width and height are read once, at construction, from the activity's default
        // display.
        display = activity.getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();
    }

    /**
     * Maps view types 0 to 3 to the banner, story card, SDK ad and Facebook native ad layouts; any
     * other type passes a null view to StoryListViewHolder.
     */
    public StoryListViewHolder createItemView(ViewGroup parent,
                                              int viewType) {
        View itemView = null;
        switch (viewType) {
            case 0:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.offer_banner_layout, parent,
                                false);
                break;
            case 1:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.offer_story_item, parent,
                                false);
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.alberen_video_item, parent,
                                false);
                break;
            case 3:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.custom_native_ad, parent,
                                false);
                break;
            default:
                break;
        }
        return new StoryListViewHolder(itemView, viewType);
    }

    /**
     * Binds by view type. When banners exist, every story index is shifted by one because row 0 is
     * the banner; for example, row 3 then shows stories.get(2), and without banners it shows
     * stories.get(3).
     */
    public void bindItem(final StoryListViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case 0: {
                BannerPagerAdapter bannerAdapter = new BannerPagerAdapter(activity, "story");
                holder.viewPager.setAdapter(bannerAdapter);
                holder.pageIndicator.setViewPager(holder.viewPager);
                // With one banner or none, the page indicator is hidden.
                if (OfferCache.getInstance().getBanners("story").size() <= 1) {
                    holder.pageIndicator.setVisibility(View.GONE);
                }
                bannerAdapter.notifyDataSetChanged();
                break;
            }
            case 1:
                if (OfferCache.getInstance().getBanners("story").size() > 0) {
                    holder.storyDescription.setTypeface(FontCache.getInstance(context).getBoldTypeface());
                    holder.storyDescription.setText(stories.get(position - 1).getOfferText());
                    holder.storyExtraDescription.setText(stories.get(position - 1).getDescription());
                    holder.storySource.setText(stories.get(position - 1).getSource());
                    holder.storyTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.storyTitle.setText(stories.get(position - 1).getTitle());
                    // An empty thumbnail loads null, which Picasso treats as no request, so only
                    // the placeholder is shown.
                    RequestCreator creator = Picasso.with(context).load(TextUtils.isEmpty(
                            stories.get(position - 1).getThumbnail()) ?
                            null : stories.get(position - 1)
                            .getThumbnail());

                    creator.placeholder(R.drawable.ic_loading);
                    creator.into(holder.storyImage);


                    // The Prev listener variants are used on the banner-shifted branch and receive
                    // the raw row position.
                    holder.storyLayout.setOnClickListener(new StoryPrevOfferClickListener(this, position));
                } else {
                    holder.storyDescription.setTypeface(FontCache.getInstance(context).getBoldTypeface());
                    holder.storyDescription.setText(stories.get(position).getOfferText());
                    holder.storyExtraDescription.setText(stories.get(position).getDescription());
                    holder.storySource.setText(stories.get(position).getSource());
                    holder.storyTitle.setText(stories.get(position).getTitle());
                    holder.storyTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    String str = null;
                    RequestCreator creator = Picasso.with(context).load(TextUtils.isEmpty(
                            stories.get(position).getThumbnail()) ?
                            str : stories.get(position)
                            .getThumbnail());
                    creator.placeholder(R.drawable.ic_loading);
                    creator.into(holder.storyImage);

                    holder.storyLayout
                            .setOnClickListener(new StoryOfferClickListener(this, position));
                }
                break;
            case 2:
                AlberenAdSDK sdk = AdSdkHolder.getInstance(context);
                if (OfferCache.getInstance().getBanners("story").size() > 0) {
                    // The SDK ad is rendered on the main looper only when isAdReady reports
                    // "18842" ready; otherwise the story is dropped from the list.
                    if (sdk.isAdReady("18842", context, "", "nativeAd")) {
                        sdk.setCallbackListener(new StoryPrevAdTrackListener(this, position));
                        Handler handler = new Handler(context.getMainLooper());
                        handler.post(new StoryPrevNativeAdRunnable(this, holder, position));
                    } else {
                        // The removal is posted rather than done inline because RecyclerView must
                        // not have its data changed while it is binding a row.
                        removeStoryLater(stories.get(position - 1));
                    }
                } else {
                    if (sdk.isAdReady("18842", context, "", "nativeAd")) {
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        sdk.setCallbackListener(new StoryAdTrackListener(this, position));
                        Handler handler = new Handler(context.getMainLooper());
                        try {
                            handler.post(new StoryNativeAdRunnable(this, holder, position));
                        } catch (Exception e) {
                            // Removes by index with no banner offset, matching this no-banner
                            // branch.
                            stories.remove(position);
                            this.handler.post(notifyTask);
                        }
                    } else {
                        removeStoryLater(stories.get(position));
                    }
                }
                break;

            case 3:
                // Each bind of a Facebook row starts a new NativeAd and overwrites the adapter's
                // nativeAd field.
                loadNativeAd(holder);
                break;
            default:
                break;
        }

    }

    /**
     * NativeAdListener2 receives the holder, so the loaded ad can be drawn into the row that
     * requested it; the placement id comes from AliveApi.
     */
    private void loadNativeAd(final StoryListViewHolder holder) {
        nativeAd = new NativeAd(context, AliveApi.facebookPlacementId);
        nativeAd.setAdListener(new NativeAdListener2(this, holder));
        nativeAd.loadAd();
    }

    /**
     * Removes by object, not index, so the intended item goes even if indices shift before the
     * post runs; notifyDataSetChanged then rebinds every row.
     */
    private void removeStoryLater(final OfferItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                stories.remove(item);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the banner when banners exist; this must match the
        // offset in getItemViewType and bindItem.
        if (OfferCache.getInstance().getBanners("story").size() > 0) {
            return OfferCache.getInstance().getOffers("story").size() + 1;
        } else {
            return OfferCache.getInstance().getOffers("story").size();
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returns 0 for the banner at row 0, 2 for "ad-story" offers, 3 for offers whose type equals
     * AliveApi.facebookNativeTag and 1 otherwise. Without banners, row 0 is a story and gets 1
     * directly, with no type check.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            if (OfferCache.getInstance().getBanners("story").size() > 0) {
                return 0;
            } else {
                return 1;
            }
        }
        if (OfferCache.getInstance().getBanners("story").size() > 0) {
            if (OfferCache.getInstance()
                    .getOffers("story").get(position - 1).getOfferType()
                    .equals("ad-story")) {
                return 2;
            } else if (OfferCache.getInstance().getOffers("story").get(position - 1).getOfferType().equals(AliveApi.facebookNativeTag)) {
                return 3;
            } else {
                return 1;
            }
        } else {
            if (OfferCache.getInstance().getOffers("story")
                    .get(position).getOfferType().equals("ad-story")) {
                return 2;
            } else if (OfferCache.getInstance().getOffers("story").get(position).getOfferType().equals(AliveApi.facebookNativeTag)) {
                return 3;
            } else {
                return 1;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder,
                                 int position) {
        bindItem((StoryListViewHolder) viewHolder, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                      int viewType) {
        return createItemView(parent, viewType);
    }

    /*
     * Callback for 79 ads
     */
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

    /**
     * Of this adapter's own SDK callbacks, only this error callback acts, and it just logs.
     */
    @Override
    public void onErrorReceived() {
        Log.e("79Error", "ErrorRecvd");
    }

    /**
     * Advances the persisted click count and stores the SDK instance on sdk for
     * StoryInterstitialListener's error path. It then clears the SDK callback and loads the shared
     * interstitial with a listener that holds this position; the story opens later from that
     * listener.
     */
    public void showInterstitial(final int position) {
        PreferenceStore.getInstance().setAdClickCount(context, PreferenceStore.getInstance().getAdClickCount(context) + 1);
        this.sdk = AdSdkHolder.getInstance(context);
        this.sdk.setCallbackListener(null);
        InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(context);
        interstitialAd.setAdListener(null);
        interstitialAd.setAdListener(new StoryInterstitialListener(this, position, interstitialAd));
        interstitialAd.loadAd();
    }

}
