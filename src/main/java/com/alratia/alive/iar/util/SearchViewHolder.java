/*
 * Caches a search row's title view so recycled rows skip findViewById.
 */
package com.alratia.alive.iar.util;

import android.widget.TextView;

class SearchViewHolder {
  TextView titleView;
}
