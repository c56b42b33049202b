/*
 * Serves rows straight from the ShopStoreInfo singleton rather than from an ArrayAdapter list, so
 * count, items and selected state are all read there. Each row shows an item's title in the light
 * font and a checkbox whose changes go back through a RowCheckChangeListener for that position.
 */
package com.alratia.alive.iar.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alratia.alive.offers.R;
import com.alratia.alive.offers.ShopStoreInfo;
import com.alratia.alive.iar.model.TextState;

/**
 * Custom Adapter extended from ArrayAdapter. It notifies its CheckStateListener when
 * all items of the list become checked or when any item is unchecked.
 */
public class ShopStoreAdapter extends ArrayAdapter {
  CheckStateListener checkStateListener;
  private Activity activity;
  private final String tag = ShopStoreAdapter.class.getSimpleName();

  public ShopStoreAdapter(Activity context, int textViewResourceId, CheckStateListener mlistener) {
    // No item list reaches the superclass, so its own list stays empty, and count and item lookups
    // are overridden to use ShopStoreInfo.
    super(context, textViewResourceId);
    this.activity = context;
    checkStateListener = mlistener;
    Log.i(tag, "init adapter");
  }

  @Override
  public int getCount() {
    return ShopStoreInfo.getInstance().getItems().size();
  }

  @Override
  public Object getItem(int position) {
    return getShopItem(position);
  }

  public TextState getShopItem(int position) {
    TextState shopItem = ShopStoreInfo.getInstance().getItems().get(position);
    return shopItem;
  }

  @Override
  public long getItemId(int position) {
    // Ids are just positions, so they stay stable only while the list order stays the same.
    return (long) position;
  }

  @Override
  public int getItemViewType(int position) {
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    View rowView = convertView;

    ShopItemViewHolder viewHolder = null;
    if (rowView == null) {
      LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      rowView = inflater.inflate(R.layout.custom_shop_row_check_layout, parent, false);
      viewHolder = new ShopItemViewHolder(this);
      viewHolder.codeView = (TextView) rowView.findViewById(R.id.code);
      viewHolder.checkBox = (CheckBox) rowView.findViewById(R.id.checkBox1);
      rowView.setTag(viewHolder);
    } else {
      viewHolder = (ShopItemViewHolder) rowView.getTag();
    }
    viewHolder.codeView.setTypeface(FontCache.getInstance(activity).getLightTypeface());
    // The listener goes on before setChecked below. If rebinding a recycled checkbox flips its
    // state, RowCheckChangeListener runs for this position: it rewrites the same value, reports to
    // the listener and calls notifyDataSetChanged.
    viewHolder.checkBox.setOnCheckedChangeListener(new RowCheckChangeListener(this,
        position));

    viewHolder.codeView.setText(ShopStoreInfo.getInstance().getItems().get(position).getTitle());

    viewHolder.checkBox.setTag(ShopStoreInfo.getInstance().getItem(position));

    viewHolder.checkBox.setChecked((((TextState) viewHolder.checkBox
        .getTag()).isSelected()));

    return rowView;

  }

  /**
   * Stops at the first unselected item; an empty list returns true.
   */
  final boolean isAllChecked() {
    for (TextState shopItem : ShopStoreInfo.getInstance().getItems()) {
      if (!shopItem.isSelected()) {
        return false;
      }
    }
    return true;
  }
}
