/*
 * RecyclerView adapter for the quiz offer list, which mixes an optional banner pager row with quiz
 * cards, alberen video ad rows and Facebook native ad rows. Row types come from the cached quiz
 * offers. When the cache has any quiz banners, row 0 is the banner and every other row reads offer
 * position - 1; otherwise rows map to offers one to one. Binding sets a click listener or ad
 * callback for each row, and video rows whose SDK zone is not ready are removed later through the
 * adapter's handler. showInterstitialAd counts a view and loads a Facebook interstitial whose
 * listener opens the offer afterwards.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class QuizAdapter extends RecyclerView.Adapter implements AlberenAdSDK.AlberenCallbackListener {

    /**
     * Shared by removeItemLater, which runs it right after removing an item so the whole list
     * refreshes.
     */
    final Runnable notifyRunnable = new AdapterNotifier(this);
    Context context = null;
    Activity activity = null;
    /**
     * Filled from the cache's quiz offers at construction. Binding reads offers from here, while
     * getItemCount and getItemViewType ask the cache on each call.
     */
    ArrayList<OfferItem> items;
    DisplayAds displayAds;
    /**
     * Assigned by showInterstitialAd and by QuizItemClickListener before an interstitial loads;
     * the interstitial listeners read it in their error fallback.
     */
    AlberenAdSDK sdk;
    AlberenAdSDK.AlberenCallbackListener sdkCallback = new QuizVideoCallback(this);
    /**
     * Bound to the looper of the thread that builds the adapter; removeItemLater posts to it so
     * removal runs after the current bind.
     */
    Handler handler = new Handler();
    NativeAd nativeAd;
    AdChoicesView adChoicesView;
    CardView adCard;

    public QuizAdapter(Context context, Activity activity, DisplayAds ads) {

        this.context = context;
        this.activity = activity;
        this.displayAds = ads;
        this.items = OfferCache.getInstance().getOffers("quiz");
    }

    /**
     * Inflates the layout for the type returned by getItemViewType: 0 is the banner, 1 a quiz
     * card, 2 a video ad and 3 a native ad. For any other type the holder receives a null view.
     */
    public QuizViewHolder createHolder(ViewGroup parent, int viewType) {

        View view = null;

        switch (viewType) {

            case 0: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_banner_layout, parent, false);
                break;
            }

            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.offer_quiz_item, parent, false);
                break;
            }

            case 2: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.alberen_video_item, parent, false);
                break;
            }

            case 3: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.custom_native_ad, parent, false);
                break;
            }

            default: {
                break;
            }

        }

        return new QuizViewHolder(view, viewType);

    }

    /**
     * Fills a holder according to its row type. The banner row gets a new BannerPagerAdapter on
     * each bind. Quiz rows read their offer with or without the banner offset and get the matching
     * click listener. Video rows are shown only when the SDK zone is ready. Native rows start a
     * new Facebook ad load.
     */
    public void bindHolder(final QuizViewHolder holder, int position) {

        switch (getItemViewType(position)) {

            case 0: {

                BannerPagerAdapter bannerPagerAdapter = new BannerPagerAdapter(activity, "quiz");
                holder.viewPager.setAdapter(bannerPagerAdapter);
                holder.pageIndicator.setViewPager(holder.viewPager);

                // With one banner or none there is nothing to page through, so the indicator is
                // hidden.
                if (OfferCache.getInstance().getBanners("quiz").size() <= 1) { // Pending offers size
                    holder.pageIndicator.setVisibility(View.GONE);
                }

                bannerPagerAdapter.notifyDataSetChanged();

                break;
            }

            case 1:
                // Quiz View
                if (OfferCache.getInstance().getBanners("quiz").size() > 0) {
                    // With banners present, row 0 is the banner, so a row maps to offer position -
                    // 1; for example, row 2 shows offer 1. QuizItemClickListener receives the row
                    // and subtracts one itself.
                    holder.quizTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.quizSource.setText(items.get(position - 1).getSource());
                    holder.quizTitle.setText(items.get(position - 1).getTitle());
                    holder.quizAmount.setText(context.getResources().getString(R.string.rupee_symbol) + items.get(position - 1).getOfferAmount());
                    holder.quizButton.setText("PLAY & WIN " + context.getResources().getString(R.string.rupee_symbol) + " " + items.get(position - 1).getOfferAmount());
                    holder.quizDescription.setText(items.get(position - 1).getDescription());

                    // An empty thumbnail becomes null, so Picasso shows only the placeholder
                    // instead of requesting an empty path.
                    Picasso.with(context).load(TextUtils.isEmpty(items.get(position - 1).getThumbnail()) ? null : items.get(position - 1).getThumbnail()).placeholder(R.drawable.ic_loading).into(holder.quizImage);

                    holder.quizLayout.setOnClickListener(new QuizItemClickListener(this, position));
                } else {
                    // Without banners, rows and offers share indexes, and the row goes to
                    // OfferClickListener3 unchanged.
                    holder.quizTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
                    holder.quizSource.setText(items.get(position).getSource());
                    holder.quizTitle.setText(items.get(position).getTitle());
                    holder.quizDescription.setText(items.get(position).getDescription());
                    holder.quizButton.setText("PLAY & WIN " + context.getResources().getString(R.string.rupee_symbol) + " " + items.get(position).getOfferAmount());
                    holder.quizAmount.setText(context.getResources().getString(R.string.rupee_symbol) + items.get(position).getOfferAmount());

                    Picasso.with(context).load(!TextUtils.isEmpty(items.get(position).getThumbnail()) ? items.get(position).getThumbnail() : null).placeholder(R.drawable.ic_loading).into(holder.quizImage);

                    holder.quizLayout.setOnClickListener(new OfferClickListener3(this, position));
                }
                break;

            case 2:
                // Both branches check the same zone; they differ only in the offer offset and in
                // which callback and view task they use.
                AlberenAdSDK sdk = AdSdkHolder.getInstance(context);
                if (OfferCache.getInstance().getBanners("quiz").size() > 0) {
                    boolean isReady = sdk.isAdReady("18842", context, "", "nativeAd");
                    if (isReady) {
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        // Registered before the view task is posted, so the callback is in place
                        // when the ad view is built.
                        sdk.setCallbackListener(new QuizVideoCallback2(this, position));
                        // Posted to the main looper instead of running inline, so the ad view is
                        // built after this bind returns.
                        new Handler(context.getMainLooper()).post(new CustomViewTask(this, holder, position));
                    } else {
                        // The row is dropped by item on a later handler turn, so the list does not
                        // change during the bind.
                        removeItemLater(items.get(position - 1));
                    }
                } else {
                    boolean isReady1 = sdk.isAdReady("18842", context, "", "nativeAd");
                    if (isReady1) {
                        holder.videoLayout.setVisibility(View.VISIBLE);
                        sdk.setCallbackListener(new QuizTrackCallback(this, position));
                        new Handler(context.getMainLooper()).post(new CustomViewFallbackTask(this, holder, position));
                    } else {
                        removeItemLater(items.get(position));
                    }
                }
                break;

            case 3:
                // Facebook Native Ad
                loadNativeAd(holder);
                break;

            default:
                break;
        }

    }

    /**
     * Each bind replaces nativeAd with a new request, and the listener is given this holder so the
     * loaded ad fills this row.
     */
    private void loadNativeAd(final QuizViewHolder holder ) {

        nativeAd = new NativeAd(context, AliveApi.facebookPlacementId);

        nativeAd.setAdListener(new NativeAdListener(this, holder));

        // Request an ad
        nativeAd.loadAd();

    }

    /**
     * Removes by object, so an index shift between bind and the posted run cannot drop a different
     * row; it removes the first equal item and then refreshes the whole list.
     */
    private void removeItemLater(final OfferItem item) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                items.remove(item);
                notifyRunnable.run();
            }
        });
    }

    @Override
    public int getItemCount() {

        // One extra row for the banner when banners exist, e.g. 5 offers give 6 rows.
        return OfferCache.getInstance().getBanners("quiz").size() > 0 ?
                OfferCache.getInstance().getOffers("quiz").size() + 1 : OfferCache.getInstance().getOffers("quiz").size();
    }

    @Override
    public int getItemViewType(int position) {

        // Rows other than the banner are typed by the offer's type string: "ad-quiz" gives a video
        // row, the Facebook native tag a native row, and anything else a quiz card. With banners,
        // row 3 checks offer 2.
        int offerType = 1; // Quiz View Type

        if (position == 0) {
            // Row 0 is the banner only when banners exist.
            offerType = OfferCache.getInstance().getBanners("quiz").size() > 0 ? 0 : 1;
        } else {
            if (OfferCache.getInstance().getBanners("quiz").size() > 0) {

                if (OfferCache.getInstance().getOffers("quiz").get(position - 1).getOfferType().equals("ad-quiz")) {
                    offerType = 2;
                } else if (OfferCache.getInstance().getOffers("quiz").get(position - 1).getOfferType().equals(AliveApi.facebookNativeTag)) {
                    offerType = 3;
                } else {
                    offerType = 1; // Quiz View Type
                }
            } else {
                if (OfferCache.getInstance().getOffers("quiz").get(position).getOfferType().equals("ad-quiz")) {
                    offerType = 2;
                } else if (OfferCache.getInstance().getOffers("quiz").get(position).getOfferType().equals(AliveApi.facebookNativeTag)) {
                    offerType = 3;
                } else {
                    offerType = 1; // Quiz View Type
                }
            }
        }

        return offerType;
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

    /**
     * The framework hooks delegate to createHolder and bindHolder; the cast holds because
     * createHolder only builds QuizViewHolder instances.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((QuizViewHolder) holder, position);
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
     * Counts the display in the stored shown count and clears any earlier SDK callback and
     * interstitial listener, then loads the shared interstitial. QuizInterstitialListener shows
     * the ad on load and opens the offer at position, which callers pass as an offer index.
     */
    public void showInterstitialAd(final int position) {

        // Counted before the load starts, so a failed load still advances the count that
        // QuizItemClickListener uses for its interval.
        PreferenceStore.getInstance().setShownCount(context, PreferenceStore.getInstance().getShownCount(context) + 1);

        sdk = AdSdkHolder.getInstance(context);
        sdk.setCallbackListener(null);

        InterstitialAd interstitialAd = InterstitialAdHolder.getInterstitialAd(context);
        // Cleared first so the shared interstitial stops notifying the listener from an earlier
        // click.
        interstitialAd.setAdListener(null);
        interstitialAd.setAdListener(new QuizInterstitialListener(this, position, interstitialAd));
        interstitialAd.loadAd();
    }

}
