/*
 * Shows the ContentListManager entries as history rows, reading the singleton on every count and
 * row request. Each row takes its title, subtitle, source and picture from different item fields,
 * depending on the entry type. The adapter also carries the shared state of the delete flow:
 * position holds the row picked in the popup, and deleted holds the server's answer.
 */
package com.alratia.alive.offers;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

/**
 * History / favourites list over ContentListManager. Each row's container id is its position,
 * which HistoryActivity.onClick_ListItem reads back; the row's menu button opens the Delete popup
 * (ItemPopupController), which stores the row in position for DeleteItemCallback.
 */
public class ItemListAdapter extends BaseAdapter {

	/**
	 * Used to inflate rows, to load pictures and as the context for the popup list.
	 */
	Activity context = null;
	HistoryActivity owner = null;
	private LayoutInflater inflater = null;

	/**
	 * Row chosen in the popup menu; DeleteItemCallback deletes this one.
	 */
	int position = 0;

	/**
	 * Result of the last server delete, set in the background and read when it finishes.
	 */
	boolean deleted = false;

	/**
	 * The inflater is created once here from the given activity and reused for every row.
	 */
	public ItemListAdapter(Activity context, HistoryActivity owner) {
		this.context = context;
		this.owner = owner;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// Count and items come straight from the singleton, so what the list shows follows its
		// current contents.
		return ContentListManager.getInstance().size();
	}

	@Override
	public Object getItem(int position) {
		return ContentListManager.getInstance().getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is only the position, so it shifts when an earlier row is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new holder is built on every call but kept only for a freshly inflated row; a recycled
		// row brings its own holder through its tag.
		ItemViewHolder viewHolder = new ItemViewHolder();

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_history, null);

			viewHolder.container = (ViewGroup) convertView.findViewById(R.id.itemView);
			viewHolder.icon = (ImageView) convertView.findViewById(R.id.thumbImage);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.headingText);
			viewHolder.subtitleView = (TextView) convertView.findViewById(R.id.dateTimeText);
			viewHolder.detailView = (TextView) convertView.findViewById(R.id.sourceText);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ItemViewHolder) convertView.getTag();
		}

		// A null item leaves a recycled row showing its old texts and picture, though its id and
		// menu button are still reset below.
		ContentItem item = ContentListManager.getInstance().getItem(position);

		if (item != null) {
			String title;
			String subtitle;
			String detail;
			String imageUrl;

			// Scan rows keep their title on the entry itself and show the entry's card (one row per
			// card, its picture when it has one), shop and deal rows the product, the other (video,
			// template, location) rows the marker.
			if (item.getType().equalsIgnoreCase("OneScan")) {
				title = item.getItemTitle();
				subtitle = item.getProductTitle();
				detail = item.getType();
				// A scan entry without a product picture falls back to the entry's own image URL.
				imageUrl = TextUtils.isEmpty(item.getProductImageUrl()) ? item.getImageUrl() : item.getProductImageUrl();
			} else if (item.getType().equalsIgnoreCase("Shop") || item.getType().equalsIgnoreCase("Deals")) {
				title = item.getProductTitle();
				subtitle = item.getProductDescription();
				detail = item.getProductSource();
				imageUrl = item.getProductImageUrl();
			} else {
				title = item.getDescription();
				subtitle = AliveApi.formatDate(item.getStartDate());
				detail = item.getSource();
				imageUrl = TextUtils.isEmpty(item.getThumbImage()) ? item.getImageUrl() : item.getThumbImage();
			}

			// Null is passed for an empty URL, so only the logo placeholder is shown.
			Picasso.with(this.context)
					.load(TextUtils.isEmpty(imageUrl) ? null : imageUrl)
					.placeholder(R.drawable.alive_logo)
					.into(viewHolder.icon);
			viewHolder.icon.setVisibility(View.VISIBLE);

			viewHolder.titleView.setText(title);
			viewHolder.subtitleView.setText(subtitle);
			viewHolder.detailView.setText(detail);
		}

		// Set on every call, not only on inflation, so a recycled row's id always equals its
		// current position.
		viewHolder.container.setId(position);
		// A fresh listener on every call binds the button to this position and replaces the one
		// left from the row's earlier use.
		convertView.findViewById(R.id.itemMenuButton).setOnClickListener(new ItemMenuClickListener(this, position));

		return convertView;
	}
}
