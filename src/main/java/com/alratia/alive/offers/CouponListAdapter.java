/*
 * Binds the repository's coupon list to a RecyclerView in which each entry is a Colombia ad slot
 * or a coupon row, chosen by its type string. For an ad slot with no cached Item, binding sends a
 * native-ad request; its AdLoadListener later stores the returned Item on the coupon and fills the
 * row. Once the Item is cached, rebinding draws it straight away and attaches a
 * ProductAdClickListener. Coupon rows show the image, title and status text and open details
 * through CouponItemClickListener.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.picasso.Picasso;
import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.ColombiaAdManager;
import com.ixvevel.colombia.android.ColombiaAdRequest;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.ixvevel.colombia.android.service.Item;

import java.util.ArrayList;

public class CouponListAdapter extends RecyclerView.Adapter<CouponViewHolder> {

	/**
	 * Last cached ad drawn by a bind. ProductAdClickListener copies it in its constructor, so it
	 * must be set just before that listener is made.
	 */
	Item currentAd;
	private LayoutInflater inflater = null;
	int adCount = 0;
	/**
	 * The same list object the repository returns, so changes made through the repository appear
	 * here after a notify.
	 */
	ArrayList<Coupon> coupons;
	Context context;
	long adPlacementId = 195944;
	private ColombiaAdManager adManager;	
	/**
	 * Request id sent with each ad request. It starts at 1 and rises by one for each request from
	 * any slot.
	 */
	private int requestIndex=1;

	public CouponListAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.coupons = CouponRepository.getInstance().getCoupons();
		// Colombia is initialized here, before any bind can build an ad request.
		Colombia.initialize(this.context);
		adManager = ColombiaAdManager.getInstance();
	}

	@Override
	public CouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return createCouponViewHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(CouponViewHolder holder, int position) {
		bindCouponViewHolder(holder, position);
	}

	public CouponViewHolder createCouponViewHolder(ViewGroup parent,
			int viewType) {
		View view = null;
		// getItemViewType returns only 0 or 1, so one of these cases always inflates a view.
		switch (viewType) {
		case 0:
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.columbia_list_item, parent, false);
			break;
		case 1:
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.coupon_item, parent, false);
			break;
		}
		return new CouponViewHolder(view, viewType);
	}

	public void bindCouponViewHolder(CouponViewHolder holder, int position) {
		ColombiaAdRequest adRequest = null;
		String bodyTextNew = "";
		String imageUrl = null;
		switch (getItemViewType(position)) {
		case 0:
			if (coupons.get(position).getItem() == null) {
				// No ad loaded for this slot yet: request one, the listener fills the row
				try {
				adRequest = new ColombiaAdRequest.Builder(adManager)
				.addRequest(
						adPlacementId,// placementId for the PlacementGroup
						// (Required)
						requestIndex,// Request Id for the Placement
						"0",// Product Id for the Placement
						new AdLoadListener(this, position, holder))
						.addReferer("http://www.shop-app.example/")
						.build();
				} catch (Exception e) { }

				try {
					Colombia.getNativeAds(adRequest);// This call initiates the ad fetching
				} catch (ColombiaException e) {
					e.printStackTrace();
				}
				// This also increments when the request throws, so each bind that needs an ad uses
				// a fresh id: three empty ad slots bound in order use ids 1, 2 and 3.
				requestIndex++;
			} else {
				// currentAd is set before the click listener is created because
				// ProductAdClickListener reads it in its constructor.
				currentAd = coupons.get(position).getItem();
				// An empty ad image URL falls back to imageUrl, which is still null in this
				// branch.
				Picasso.with(context).load(!TextUtils.isEmpty(currentAd.getImageUrl()) ? currentAd.getImageUrl() : imageUrl).into(holder.columbiaImage);
				holder.columbiaSource.setText("Ad " + currentAd.getBrandText());
				holder.columbiaDescription.setText(currentAd.getBodyText());
				holder.columbiaTitle.setText(currentAd.getTitle());
				holder.columbiaLayout
				.setOnClickListener(new ProductAdClickListener(this));
			}
			break;
		case 1:
			// An empty image URL is passed on as null rather than as an empty string.
			if (TextUtils.isEmpty(coupons.get(position).getImageUrl()))
				imageUrl = null;
			else
				imageUrl = coupons.get(position).getImageUrl();
			
			// The row's second line shows the coupon's status, not its description field.
			bodyTextNew = coupons.get(position).getStatus();
			Picasso.with(context).load(imageUrl).into(holder.couponImage);
			holder.couponTitle.setText(coupons.get(position).getTitle());
			holder.couponDescription.setText(bodyTextNew);
			// A new listener on every bind captures this position, so a recycled holder gets the
			// index of the row it now shows.
			holder.couponLayout.setOnClickListener(new CouponItemClickListener(this, position));
			break;
		}
	}

	@Override
	public int getItemCount() {
		return coupons.size();
	}

	// View type 0 is a Colombia ad slot, 1 a coupon
	@Override
	public int getItemViewType(int position) {
		// Only the exact type "columbia" marks an ad slot; any other non-null type, including
		// "third_party", is drawn as a coupon.
		return coupons.get(position).getType().equals("columbia") ? 0 : 1;
	}

}
