/*
 * List adapter for search suggestions: each row shows one string from the given list with its last
 * word in bold, rendered through Html.fromHtml. Rows are recycled through a SearchViewHolder
 * stored as the view tag.
 */
package com.alratia.alive.iar.util;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.alratia.alive.offers.R;

import java.util.ArrayList;

public class SearchResultAdapter extends ArrayAdapter {
  Context context;
  ArrayList<String> items;

  public SearchResultAdapter(Context context, int layoutResourceId,
                             ArrayList<String> items) {
    super(context, layoutResourceId, items);
    this.context = context;
    this.items = items;
  }

  @Override
  public int getCount() {
    // The count comes from the list reference kept here, so changes to that list show up at the
    // next refresh.
    return items.size();
  }

  @Override
  public Object getItem(int position) {
    return getItemAt(position);
  }

  public String getItemAt(int position) {
    return items.get(position);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    SearchViewHolder holder = null;
    if (convertView == null) {
      LayoutInflater inflater = (LayoutInflater) context
          .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      convertView = inflater.inflate(R.layout.search_view_list_adapter, parent, false);

      holder = new SearchViewHolder();
      holder.titleView = (TextView) convertView.findViewById(R.id.txtTitle);
      convertView.setTag(holder);
    } else {
      holder = (SearchViewHolder) convertView.getTag();
    }
    String searchResult = items.get(position);
    // Splits at the last space: "red apple pie" becomes "red apple <b>  pie</b>", with the space
    // going inside the bold part. An item with no space makes lastIndexOf return -1, and substring
    // then throws.
    String boldSearchItem = searchResult.substring(0, searchResult.lastIndexOf(" "))
        + " <b> "
        + searchResult.substring(searchResult.lastIndexOf(" "),
        searchResult.length()) + "</b>";
    holder.titleView.setText(Html.fromHtml(boldSearchItem), TextView.BufferType.SPANNABLE);

    return convertView;
  }
}
