/*
 * Fills list_item_places rows from one of two dealer stores: SearchResultStore when built with
 * nearby true, LocationStore otherwise. Each row shows the dealer's image through Picasso plus its
 * title, area and distance text. A PlaceItemHolder stored as the row's tag lets recycled rows skip
 * the view lookups.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

public class PlaceListAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater = null;
	private PlaceItemHolder holder = null;
	/**
	 * Fixed at construction; it selects the store for both getCount and getView.
	 */
	private boolean nearby = false;

	public PlaceListAdapter(Context context, boolean nearby) {
		this.context = context;
		this.nearby = nearby;
		inflater = LayoutInflater.from(this.context);
	}

	public int getCount() {
		return (nearby) ? SearchResultStore.getInstance().getCount() : LocationStore.getInstance().size();
	}

	/**
	 * getItem and getItemId return null and 0, so PlaceItemClickListener reads the store by
	 * position itself.
	 */
	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is made on every call, but for a recycled convertView it is replaced by the
		// one stored in the tag.
		holder = new PlaceItemHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_places, null);
			holder.container = (ViewGroup) convertView.findViewById(R.id.itemView);
			holder.thumbImage = (ImageView) convertView
					.findViewById(R.id.thumbImage);
			holder.headingText = (TextView) convertView
					.findViewById(R.id.headingText);
			holder.areaText = (TextView) convertView
					.findViewById(R.id.areaText);
			holder.distanceText = (TextView) convertView
					.findViewById(R.id.distanceText);
			convertView.setTag(holder);
		} else {
			holder = (PlaceItemHolder) convertView.getTag();
		}

		if (nearby) {
			DealerItem dealerItem = SearchResultStore.getInstance().getItem(position);
			// An empty URL becomes null because Picasso rejects an empty path but accepts null and
			// then loads nothing into the row.
			String imageUrl = (!TextUtils.isEmpty(dealerItem.getImageUrl())) ? dealerItem
					.getImageUrl() : null;
			Picasso.with(context).load(imageUrl).into(holder.thumbImage);
			holder.thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);
			
			holder.headingText.setText(dealerItem.getTitle());

			holder.areaText.setText(dealerItem.getArea());

			// The distance is used as given; for example, "2 km" shows as "2 km from your current
			// location".
			String distanceStr = dealerItem.getDistance()
					+ " from your current location";

			holder.distanceText.setText(distanceStr);
		} else {
			DealerItem dealerItem = LocationStore.getInstance().getItem(position);
			String imageUrl = (!TextUtils.isEmpty(dealerItem.getImageUrl())) ? dealerItem
					.getImageUrl() : null;
			Picasso.with(context).load(imageUrl).into(holder.thumbImage);
			holder.thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);

			holder.headingText.setText(dealerItem.getTitle());

			holder.areaText.setText(dealerItem.getArea());

			String distanceStr = dealerItem.getDistance()
					+ " from your current location";

			holder.distanceText.setText(distanceStr);
		}

		if (holder.container != null) {
			// The container's view id is set to the row position, so row 3 gets id 3.
			holder.container.setId(position);
		}

		return convertView;
	}

}
