/*
 * Parcelable.Creator for ShopStoreInfo: createFromParcel builds one through its Parcel
 * constructor, and newArray returns a typed array of the given size with every slot null.
 */
package com.alratia.alive.offers;

import android.os.Parcel;
import android.os.Parcelable;

final class ShopStoreInfoCreator implements Parcelable.Creator{
    @Override
    public Object createFromParcel(Parcel in) {
        return fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return newStoreArray(size);
    }

    public ShopStoreInfo fromParcel(Parcel in) {
        return new ShopStoreInfo(in);
    }

    public ShopStoreInfo[] newStoreArray(int size) {
        return new ShopStoreInfo[size];
    }
}
