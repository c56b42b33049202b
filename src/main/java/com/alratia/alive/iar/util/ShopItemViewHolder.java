/*
 * Keeps a shop row's code label, checkbox and owning adapter, stored as the row view's tag.
 */
package com.alratia.alive.iar.util;

import android.widget.CheckBox;
import android.widget.TextView;

class ShopItemViewHolder {
  TextView codeView;
  CheckBox checkBox;
  final ShopStoreAdapter adapter;

  ShopItemViewHolder(final ShopStoreAdapter adapter) {
    this.adapter = adapter;
  }
}
