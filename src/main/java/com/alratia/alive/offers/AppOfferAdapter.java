/*
 * Fills a RecyclerView with the cached "app" offers. When banners exist, a banner pager row comes
 * first; offers typed "ad-app" become native video ad rows. Row count, row type and binding all
 * read OfferCache, and they shift offer indexes by one whenever banners exist, because position 0
 * is then the banner. A tap on a row goes to AppOfferClickListener when there is a banner and to
 * AppOfferIndexClickListener when there is not. A video row whose ad is not ready has its offer
 * removed, and updateRunnable then refreshes the list.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.alratia.alive.iar.util.FontCache;

import java.util.ArrayList;

import alberen.sdk.DisplayAds;
import alberen.sdk.AlberenAdSDK;
import alberen.sdk.AlberenAdSDK.AlberenCallbackListener;

public class AppOfferAdapter extends RecyclerView.Adapter
		implements AlberenCallbackListener {

	Context context = null;
	Activity activity = null;
	DisplayAds displayAds;
	/**
	 * Taken from OfferCache once, at construction; getItemCount and getItemViewType query the
	 * cache again on every call instead of reading this field.
	 */
	ArrayList<OfferItem> items;
	/**
	 * Built with no looper argument, so it posts to the thread that creates the adapter; it defers
	 * the removal of ad rows until after the current bind.
	 */
	Handler handler = new Handler();
	/**
	 * Runs after an ad row's offer is removed so the list redraws; RefreshRunnable receives this
	 * adapter.
	 */
	final Runnable updateRunnable = new RefreshRunnable(this);

	public AppOfferAdapter(Context ctx, Activity actvty,DisplayAds displayAds) {
		context = ctx;
		activity = actvty;
		items = OfferCache.getInstance().getOffers("app");
		this.displayAds = displayAds;
	}

	/**
	 * The viewType comes from getItemViewType: 0 inflates the banner pager, 1 the offer card and 2
	 * the video ad. Any other value builds a holder around a null view.
	 */
	public BannerStoryVideoViewHolder createHolder(ViewGroup parent, int viewType) {
		View v = null;

		switch (viewType) {
			default:
				v = null;
				break;
			case 0:
				v = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.offer_banner_layout, parent, false);
				break;
			case 1:
				v = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.offer_app_item, parent, false);
				break;
			case 2:
				v = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.alberen_video_item, parent, false);
				break;
		}
		return new BannerStoryVideoViewHolder(v, viewType);
	}

	/**
	 * For types 1 and 2 the offer index is position - 1 when banners exist and position otherwise;
	 * with a banner, position 3 shows offer 2.
	 */
	public void bindItem(BannerStoryVideoViewHolder holder, int position) {
		switch (getItemViewType(position)) {
			default:
				break;
			case 0:
				// A new pager adapter is created each time the banner row binds. The page
				// indicator is hidden when there is at most one banner.
				BannerPagerAdapter adapter = new BannerPagerAdapter(activity,"app");
				holder.viewPager.setAdapter(adapter);
				holder.pageIndicator.setViewPager(holder.viewPager);
				if (OfferCache.getInstance().getBanners("app").size() <= 1) {
					holder.pageIndicator.setVisibility(View.GONE);
				}
				adapter.notifyDataSetChanged();
				break;
			case 1:
				if (OfferCache.getInstance().getBanners("app").size() > 0) {
					holder.storyDescription.setText(items.get(position - 1).getDescription());
					holder.storySource.setText(items.get(position - 1).getSource());
					holder.storyTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
					holder.storyTitle.setText(items.get(position - 1).getTitle());
					holder.storyOffer.setTypeface(FontCache.getInstance(context).getBoldTypeface());
					holder.storyOffer.setText(items.get(position - 1).getOfferText());
					Picasso.with(context).load(TextUtils.isEmpty(items.get(position - 1).getThumbnail()) ? null : items.get(position - 1).getThumbnail())
							.placeholder(R.drawable.ic_loading).into(holder.storyImage);
					// The listener stores the raw adapter position and subtracts one itself when
					// it looks up the offer.
					holder.itemLayout.setOnClickListener(new AppOfferClickListener(this,position));
					break;
				}
				else {
					holder.storyDescription.setText(items.get(position).getDescription());
					holder.storySource.setText(items.get(position).getSource());
					holder.storyTitle.setTypeface(FontCache.getInstance(context).getLightTypeface());
					holder.storyTitle.setText(items.get(position).getTitle());
					holder.storyOffer.setText(items.get(position).getOfferText());
					holder.storyOffer.setTypeface(FontCache.getInstance(context).getBoldTypeface());
					Picasso.with(context).load(TextUtils.isEmpty(items.get(position).getThumbnail()) ? null : items.get(position).getThumbnail())
							.placeholder(R.drawable.ic_loading).into(holder.storyImage);
					// With no banner row the position already equals the offer index, so the
					// listener that uses it unchanged is attached.
					holder.itemLayout.setOnClickListener(new AppOfferIndexClickListener(this,position));
					break;
				}
			case 2:
				AlberenAdSDK sdk = AdSdkHolder.getInstance(context);
				if (OfferCache.getInstance().getBanners("app").size() > 0) {
					// When the ad is ready, the video area is shown and the SDK's single callback
					// listener is pointed at this row. The fallback task is then posted to the
					// main looper so it runs after this bind.
					if (sdk.isAdReady("18842", context, "", "nativeAd") == true) {
						holder.videoLayout.setVisibility(View.VISIBLE);
						sdk.setCallbackListener(new OffsetTrackListener(this,position));
						Handler h = new Handler(context.getMainLooper());
						h.post(new OffsetFallbackTask(this, holder, position));
					} else {
						// The offer is captured now and removed later by object rather than by
						// index, so the posted removal still finds it if positions shift first.
						final OfferItem adItem = items.get(position - 1);
						// The removal is posted instead of done inline, so the list does not
						// change while RecyclerView is still binding.
						handler.post(new Runnable() {
							@Override
							public void run() {
								items.remove(adItem);
								updateRunnable.run();
							}
						});
					}
				} else {
					if (sdk.isAdReady("18842", context, "", "nativeAd") == true) {
						holder.videoLayout.setVisibility(View.VISIBLE);
						sdk.setCallbackListener(new OfferTrackListener(this,position));
						Handler h = new Handler(context.getMainLooper());
						h.post(new FallbackTask(this, holder, position));
					} else {
						final OfferItem adItem = items.get(position);
						handler.post(new Runnable() {
							@Override
							public void run() {
								items.remove(adItem);
								updateRunnable.run();
							}
						});
					}
				}
			}
	}

	@Override
	public int getItemCount() {
		// One extra row is added for the banner pager when any banner exists; 2 banners and 5
		// offers give 6 rows, and 0 banners with 5 offers give 5.
		return OfferCache.getInstance().getBanners("app").size() > 0 ?
				OfferCache.getInstance().getOffers("app").size() + 1
				: OfferCache.getInstance().getOffers("app").size();
	}

	@Override
	public int getItemViewType(int position) {
		// Position 0 is type 0 only when banners exist. Every other row is type 2 for an "ad-app"
		// offer and type 1 otherwise, with the same one-row shift that bindItem uses.
		int type;
		if (position == 0) {
			type = OfferCache.getInstance().getBanners("app").size() > 0 ? 0 : 1;
		} else {
			if (OfferCache.getInstance().getBanners("app").size() > 0)
				type = OfferCache.getInstance().getOffers("app").get(position - 1).getOfferType().equals("ad-app") ? 2 : 1;
			else
				type = OfferCache.getInstance().getOffers("app").get(position).getOfferType().equals("ad-app") ? 2 : 1;
		}
		return type;
	}

	/**
	 * The adapter's own ad callbacks are empty; bindItem sets a separate listener on the SDK for
	 * each row.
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

	@Override
	public void onErrorReceived() {

	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int i) {
		bindItem((BannerStoryVideoViewHolder) viewHolder, i);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
		// RecyclerView passes the view type here, despite the parameter name.
		return createHolder(viewGroup, position);
	}
}
