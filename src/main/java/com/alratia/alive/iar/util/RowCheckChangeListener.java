/*
 * Writes one row's checkbox state into the shared ShopStoreInfo item at its position, tells the
 * adapter's listener about it, and refreshes the list.
 */
package com.alratia.alive.iar.util;

import android.widget.CompoundButton;

import com.alratia.alive.offers.ShopStoreInfo;

class RowCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  final ShopStoreAdapter adapter;
  final int position;

  RowCheckChangeListener(final ShopStoreAdapter adapter, final int position) {
    this.adapter = adapter;
    this.position = position;
  }

  public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
    if (isChecked) {
      ShopStoreInfo.getInstance().getItems().get(position).setSelected(true);
      // Fires only when this check leaves every item selected.
      if (adapter.isAllChecked()) {
        adapter.checkStateListener.onAllChecked();
      }
    } else if (!isChecked) {
      ShopStoreInfo.getInstance().getItems().get(position).setSelected(false);
      // Any uncheck reports, even if other items were already unchecked.
      adapter.checkStateListener.onAnyUnchecked();
    }
    adapter.notifyDataSetChanged();
  }
}
