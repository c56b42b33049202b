/*
 * Shows the filter screen's checkbox list from either filter options or category options, chosen
 * once by useOptions. getView puts each row's option object in its checkbox tag, and
 * FilterCheckListener writes clicks back to that object, so selections land on the caller's option
 * objects.
 */
package com.alratia.alive.iar.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alratia.alive.offers.R;

import java.util.ArrayList;

/*
 * Class = FilterAdapter
 * @desc = display the filter list 
 */
class FilterAdapter extends BaseAdapter {	
	//////////////////////////////////////////////////////////////////////////////	
	ArrayList<FilterOption> options;
	ArrayList<CategoryOption> items;	
	final SearchFilterActivity activity;

	private boolean useOptions = false;
	
	/*
	 * constructor()
	 */	
	public FilterAdapter(SearchFilterActivity activity, Context context, ArrayList optionList, ArrayList itemList, boolean useOptions) {
		this.activity = activity;
		this.useOptions = useOptions;	
		// Only the list matching useOptions is filled and the other stays null, so every later
		// access must test the same flag.
		if (this.useOptions) {
			// - get filter options
			options = new ArrayList<FilterOption>();
			// addAll copies references, not the option objects, so check changes reach the objects
			// the caller passed in.
			this.options.addAll(optionList);
		} else {
			// - get category options
			items = new ArrayList<CategoryOption>();
			this.items.addAll(itemList);
		}
	}
	
	/*
	 * required adapter overrides
	 */	
	@Override
	public int getCount() {
		return (this.useOptions) ? options.size() : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		// Each position is its own view type, so a recycled row is only offered back to the same
		// position. The max keeps an empty list valid, since the adapter must report at least one
		// type.
		return Math.max(1, getCount());
	}

	@Override
	public int getItemViewType(int position) {
		return position;	
	}	
	
	/*
	 * method = getView()
	 * @desc = generates each filter item view
	 */	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FilterViewHolder holder;
		// reuse views 
		if (convertView == null) { 
		    LayoutInflater li = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		    convertView = li.inflate(R.layout.filter_list_item, null);
		    
		    // holder pattern
		    holder = new FilterViewHolder(this);
		    holder.code = (TextView) convertView.findViewById(R.id.code);
		    holder.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox1);
		    convertView.setTag(holder);        
		    // The listener is attached once per inflated row and reads the tag at click time, so
		    // rebinding the tag below is enough.
		    holder.checkBox.setOnClickListener(new FilterCheckListener(this));
		} else {
		    holder = (FilterViewHolder) convertView.getTag();
		}	
		
		if (this.useOptions) {
			//set initial data
			FilterOption f = options.get(position);
			holder.code.setText(" (" + f.getTitle() + ")");
			holder.checkBox.setText(f.getName());
			holder.checkBox.setChecked(f.isChecked());
			// The tag is reset on every bind so that a click acts on this row's current option.
			holder.checkBox.setTag(f);		
		} else {
			//set initial data
			CategoryOption c = items.get(position);
			holder.code.setText(" (" + c.getName() + ")");
			holder.checkBox.setText(c.getTitle());
			holder.checkBox.setChecked(c.isSelected());
			// Category rows store a CategoryOption in the tag, which FilterCheckListener updates.
			holder.checkBox.setTag(c);			
		}
		return convertView;		
	}	
}
