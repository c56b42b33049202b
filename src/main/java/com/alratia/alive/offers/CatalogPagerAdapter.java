/*
 * Feeds the catalogue screen's pager: a fixed count of three, a new fragment per index from
 * getItem, and titles from the activity's static array. FragmentPagerAdapter calls getItem only
 * when it has no fragment for that page yet, so each tab's fragment is made once and then kept by
 * the fragment manager.
 */
package com.alratia.alive.offers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alratia.alive.iar.camera.CatalogFragment;
import com.alratia.alive.iar.camera.CatalogFragment2;
import com.alratia.alive.iar.camera.CatalogueFragment;
import com.viewpagerindicator.IconPagerAdapter;

/**
 * The three catalogue tabs in the order of their titles (News, Popular, Featured): 0 CatalogueFragment
 * (slot 0 news), 1 CatalogFragment (slot 2 popular), 2 CatalogFragment2 (slot 1 featured). Titles come from CatalougeActivity.tabTitles; no tab has an icon.
 */
class CatalogPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    final CatalougeActivity activity;

    public CatalogPagerAdapter(CatalougeActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int index) {
        // For any index other than 0 to 2 this returns null.
        Fragment fragment = null;
        switch (index) {
            case 0:
                fragment = new CatalogueFragment();
                break;
            case 1:
                fragment = new CatalogFragment();
                break;
            case 2:
                fragment = new CatalogFragment2();
                break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int index) {
        // An index past the end of tabTitles throws, so the array must hold at least three
        // entries.
        return CatalougeActivity.tabTitles[index];
    }

    @Override
    public int getIconResId(int index) {
        return 0;
    }
}
