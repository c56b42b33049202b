/*
 * Adapts the RelatedManager singleton to an AdapterView: count and items are read from it on every
 * call, so the rows follow whatever it holds at the time. Each row is a related_gallery_item
 * layout holding the item's marker name, with its thumbnail loaded by Picasso.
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
 * Rows of the related contents (RelatedManager, in its order): thumbnail and title.
 */
class GalleryAdapter extends BaseAdapter {
	final Activity activity;
	private final LayoutInflater inflater;

	GalleryAdapter(Activity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return RelatedManager.getInstance().getCount();
	}

	@Override
	public Object getItem(int position) {
		return RelatedManager.getInstance().getItem(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay with an item when RelatedManager's
		// contents change.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		// A recycled row is reused; only a missing one is inflated, with parent given only for its
		// layout params.
		if (row == null) {
			row = inflater.inflate(R.layout.related_gallery_item, parent, false);
		}
		ImageView image = (ImageView) row.findViewById(R.id.galleryImage);
		TextView text = (TextView) row.findViewById(R.id.galleryText);
		CatalogueItem item = RelatedManager.getInstance().getItem(position);
		// A null item leaves a recycled row showing its previous text and image.
		if (item != null) {
			text.setText(item.getMarkerName());
			// An empty thumbnail URL is passed as null, so Picasso loads nothing instead of trying
			// an empty path.
			Picasso.with(activity)
			.load(TextUtils.isEmpty(item.getThumbImage()) ? null : item.getThumbImage())
			.into(image);
		}
		return row;
	}
}
