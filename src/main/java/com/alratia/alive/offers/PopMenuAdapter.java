/*
 * Shows each string in items as one list_item_popmenu row, reusing recycled rows through the
 * PopMenuItemHolder kept in the tag.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

public class PopMenuAdapter extends BaseAdapter{
	
	private Context context;
	private LayoutInflater inflater = null;
	/**
	 * Must not be null: its length is the row count, and position n shows items[n].
	 */
	private String[] items;
	
	public PopMenuAdapter(Context context,String[] items) {
		this.context = context;
		inflater = LayoutInflater.from(this.context);
		this.items=items;
	}

	public int getCount() {
		return items.length;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return 0;
	}
	
	public View getView(int position, View convertView, ViewGroup parent)
	{
		PopMenuItemHolder holder=new PopMenuItemHolder();
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.list_item_popmenu,null);
			holder.container=(ViewGroup)convertView.findViewById(R.id.itemPopMenu);
			holder.label=(TextView)convertView.findViewById(R.id.itemPopMenuText);
			convertView.setTag(holder);
		}
		else
		{
			// A recycled row already holds its views in its tag, so only the label text changes
			// below.
			holder=(PopMenuItemHolder)convertView.getTag();
		}
		holder.label.setText(items[position]);
		if(holder.container!=null)
		{
			// The row's view id equals its position, so the first row's container gets id 0.
			holder.container.setId(position);
		}
		return convertView;
	}
}
