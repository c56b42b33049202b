/*
 * Supplies indicator colors to a ColorSource widget; every index gets the same red color resource,
 * so the index is ignored.
 */
package com.alratia.alive.offers;

import com.alratia.alive.iar.widget.ColorSource;

class ColorProvider implements ColorSource {
	final FinderActivity activity;

	ColorProvider(FinderActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getIndicatorColor(int index) {
		return this.activity.getResources().getColor(R.color.red);
	}
}
