/*
 * Backs a list view with referred friends, binding each entry's name and date into a row layout.
 * The row count is capped at collapsedCount unless showAll is set, so a caller that flips showAll
 * must also notify the list before it expands.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Friends referred so far (name and date). Until "See all" is pressed only the first
 * collapsedCount rows are shown.
 */
public class ReferFriendAdapter extends BaseAdapter {

	static final int collapsedCount = 3;

	private Context context = null;
	private LayoutInflater inflater = null;
	/**
	 * Held by reference, not copied, so changes to this list show up at the next getCount.
	 */
	private ArrayList<ReferralEntry> referrals = null;
	boolean showAll = false;

	public ReferFriendAdapter(Context context, ArrayList<ReferralEntry> referrals) {
		this.context = context;
		this.inflater = LayoutInflater.from(this.context);
		this.referrals = referrals;
	}

	@Override
	public int getCount() {
		// Example: with 5 referrals, 3 rows show while collapsed and 5 with showAll set; with 2
		// referrals, 2 rows show either way.
		return showAll ? referrals.size() : Math.min(referrals.size(), collapsedCount);
	}

	@Override
	public Object getItem(int position) {
		return referrals.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; both of its text views are overwritten below, so no
		// stale name or date remains.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_refer_friend, null);
		}

		ReferralEntry entry = referrals.get(position);

		((TextView) convertView.findViewById(R.id.referFriendName)).setText(entry.getName());
		((TextView) convertView.findViewById(R.id.referFriendDate)).setText(entry.getDate());

		return convertView;
	}
}
