/*
 * Holds one process-wide, synchronized list of TextState items for the shop and store page.
 * Helpers read an item by index, add items, clear the list and set every item's selected flag. As
 * a Parcelable, it writes a presence byte followed by the list, so CREATOR can rebuild a copy.
 */
package com.alratia.alive.offers;

import android.os.Parcel;
import android.os.Parcelable;

import com.alratia.alive.iar.model.TextState;

import java.util.ArrayList;

/**
 * This class is to store information from the shop and store page
 * 
 */
public class ShopStoreInfo implements Parcelable {

	private static ShopStoreInfo instance = null;
	private ArrayList<TextState> items;

	public ShopStoreInfo() {
	}

	/**
	 * Creates the shared instance and its empty list on the first call; every later call returns
	 * that same object.
	 */
	public static synchronized ShopStoreInfo getInstance() {
		if (instance == null) {
			instance = new ShopStoreInfo();
			instance.initItems();

		}
		return instance;
	}

	private synchronized void initItems() {
		if (items == null) {
			items = new ArrayList<TextState>();
		}
	}

	public synchronized TextState getItem(int index) {
		// An index at or past the end returns null instead of throwing; with 3 items, getItem(3)
		// gives null.
		return index < items.size() ? items.get(index) : null;
	}

	public synchronized void addItem(TextState item) {
		items.add(item);
	}

	/**
	 * Returns the live list rather than a copy, so callers can change the shared state outside the
	 * lock.
	 */
	public synchronized ArrayList<TextState> getItems() {
		return items;

	}

	public synchronized void clearItems() {
		items.removeAll(items);
	}

	public synchronized void deselectAll() {

		int sz = items.size();

		for (int i = 0; i < sz; i ++) {
			if (items.get(i).isSelected()) {
				items.get(i).setSelected(false);
			}
		}
	}

	public synchronized void selectAll() {

		int sz = items.size();

		for (int i = 0; i < sz; i ++) {
			if (!items.get(i).isSelected()) {
				items.get(i).setSelected(true);
			}
		}
	}

	protected ShopStoreInfo(Parcel in) {

		// Reads the presence byte written by writeToParcel: 0x01 means a list follows, and
		// anything else leaves items null.
		if (in.readByte() == 0x01) {
			items = new ArrayList<TextState>();
			in.readList(items, TextState.class.getClassLoader());
		} else {
			items = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		if (items == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(items);
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ShopStoreInfo> CREATOR = new Parcelable.Creator<ShopStoreInfo>() {
		@Override
		public ShopStoreInfo createFromParcel(Parcel in) {
			return new ShopStoreInfo(in);
		}

		@Override
		public ShopStoreInfo[] newArray(int size) {
			return new ShopStoreInfo[size];
		}
	};
}
