/*
 * Orders CustomLocationItem objects by title ignoring case; CustomLocationStore.getPriorityItems
 * uses it.
 */
package com.alratia.alive.offers;

import java.util.Comparator;

class CustomLocationTitleComparator implements Comparator {
	final CustomLocationStore store;
	
	CustomLocationTitleComparator(CustomLocationStore store) {
		this.store = store;
	}
	
	@Override
	public int compare(Object first, Object second) {
		return compareTitles((CustomLocationItem) first, (CustomLocationItem) second);
	}
	
	public int compareTitles(CustomLocationItem first, CustomLocationItem second) {
		// "apple" sorts before "Banana"; a null title on either item throws.
		return first.getTitle().compareToIgnoreCase(second.getTitle());
	}
}
