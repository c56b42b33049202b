/*
 * Feeds a view pager with a single page, a new LocationListFragment. Because getCount is 1, index
 * 0 is the only index requested. For every index it returns an empty title and icon resource id 0,
 * which fills the IconPagerAdapter contract.
 */
package com.alratia.alive.iar.location;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.viewpagerindicator.IconPagerAdapter;

class LocationPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    final LocationCategoryActivity activity;

    public LocationPagerAdapter(LocationCategoryActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        // Any index other than 0 returns null.
        switch (index) {
            case 0:
                fragment = new LocationListFragment();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 1;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        return "";
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }
}
