/*
 * Caches the child views of one RecyclerView row, and the view type passed in decides which ones.
 * Type 0 is a banner pager with its circle indicator, 1 a video item with image and text views, 2
 * a stub and an outer layout, and 3 an ad container. Only the fields for that type are set and the
 * rest stay null, so callers must read only the fields that match the row's type.
 */
package com.alratia.alive.offers;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.viewpagerindicator.CirclePageIndicator;

class OfferViewHolder extends RecyclerView.ViewHolder {
	ViewPager pager = null;
	CirclePageIndicator pageIndicator=null;
	RelativeLayout videoItem;
	ImageView videoImage;
	TextView videoTitle;
	TextView videoDescription;
	TextView videoSource;
	LinearLayout viewStub, videoOuterLayout;
	RelativeLayout adContainer;
	
	public OfferViewHolder(View itemView, int viewType) {
		super(itemView);
		// A viewType outside 0 to 3 matches no case and leaves every field null. For the types
		// that do match, an id missing from itemView makes findViewById return null for that
		// field.
		switch (viewType) {
		// offer banner pager
		case 0: {
			pager = (ViewPager) itemView
					.findViewById(R.id.viewPagerOfferBanner);
			pageIndicator = (CirclePageIndicator) itemView
						.findViewById(R.id.indicatorOfferBanner);
			break;
		}
		// video item
		case 1: {
			videoItem = (RelativeLayout) itemView
					.findViewById(R.id.offerVideoItem);
			videoImage = (ImageView)itemView.findViewById(R.id.videoimage);
			videoTitle = (TextView)itemView.findViewById(R.id.videotitle);
			videoDescription = (TextView)itemView.findViewById(R.id.videodescription);
			videoSource = (TextView)itemView.findViewById(R.id.videosrc);
			break;
		}
		
		// Type 2 keeps two LinearLayouts for the caller to fill.
		case 2:{
			viewStub = (LinearLayout) itemView
					.findViewById(R.id.viewStub);
			videoOuterLayout = (LinearLayout) itemView
					.findViewById(R.id.VideoOuterLayout);
			break;
		}
		// ad container
		case 3:{
			adContainer = (RelativeLayout)itemView.findViewById(R.id.ad_container);
			break;
		}
		}

	}
	
	
}
