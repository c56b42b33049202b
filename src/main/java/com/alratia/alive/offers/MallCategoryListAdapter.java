/*
 * Backs the expandable place list by indexing groupKeys with the group position and looking that
 * key up in the shared map. Every key in groupKeys must therefore be present in the map. Rows are
 * recycled through convertView and refilled on every call. bindPlace is shared with the search
 * results, so both show a place the same way.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * Grouped place list of the mall category screen: one group per key of the store's grouped map
 * (in groupKeys order), its places as children.
 */
class MallCategoryListAdapter extends BaseExpandableListAdapter {
	private Context context;
	private LayoutInflater inflater = null;
	final TreeMap<String, ArrayList<CustomLocationItem>> groups;
	final ArrayList<String> groupKeys;

	MallCategoryListAdapter(Context context, TreeMap<String, ArrayList<CustomLocationItem>> groups, ArrayList<String> groupKeys) {
		this.context = context;
		this.groups = groups;
		this.groupKeys = groupKeys;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getGroupCount() {
		return groupKeys.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// The child count is the size of the key's place list, so an empty group shows a header
		// with no rows.
		return groups.get(groupKeys.get(groupPosition)).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return groups.get(groupKeys.get(groupPosition));
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return groups.get(groupKeys.get(groupPosition)).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are positions and hasStableIds is false, so the list keeps no ids across data
		// changes.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_group_mall_category, null);
		}
		// A group holds the places of one priority; its header is their category name, or the
		// key itself when the first place has none.
		ArrayList<CustomLocationItem> items = groups.get(groupKeys.get(groupPosition));
		// For example, a group keyed "2" whose first place has category "Food" is headed "Food";
		// an empty group, or one whose first place has no category, is headed "2".
		String label = (items.size() > 0 && !TextUtils.isEmpty(items.get(0).getCategory())) ? items.get(0).getCategory() : groupKeys.get(groupPosition);
		((TextView) convertView.findViewById(R.id.textGroup)).setText(label);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		// A recycled row is refilled on every call, so no old text or picture is left in it.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_places, null);
		}
		bindPlace(context, convertView, (CustomLocationItem) getChild(groupPosition, childPosition));
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Children must be selectable for the child click listener to receive taps.
		return true;
	}

	/**
	 * Fills a list_item_places row with the place's picture, title, address and distance.
	 */
	static void bindPlace(Context context, View row, CustomLocationItem place) {
		ImageView thumbImage = (ImageView) row.findViewById(R.id.thumbImage);
		// An empty image url becomes null so Picasso is given no path to load.
		String imageUrl = (!TextUtils.isEmpty(place.getImageUrl())) ? place.getImageUrl() : null;
		// Loading into a recycled row's image view replaces the request left from its earlier
		// place.
		Picasso.with(context).load(imageUrl).into(thumbImage);
		thumbImage.setScaleType(ImageView.ScaleType.FIT_XY);
		((TextView) row.findViewById(R.id.headingText)).setText(place.getTitle());
		((TextView) row.findViewById(R.id.areaText)).setText(place.getAddress());
		((TextView) row.findViewById(R.id.distanceText)).setText(place.getDistance() + " from your current location");
	}
}
