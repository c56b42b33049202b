/*
 * Builds one pager tab per entry in the activity's categories list, picking the fragment type from
 * the category name, ignoring case, and titling each tab with that name in upper case.
 */
package com.alratia.alive.offers;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.alratia.alive.iar.camera.DealFragment;
import com.alratia.alive.iar.camera.MovieFragment;
import com.alratia.alive.iar.camera.SearchFragment;
import com.alratia.alive.iar.camera.SearchResultsFragment;
import com.alratia.alive.iar.camera.ShopFragment;
import com.alratia.alive.iar.camera.StoriesFragment;
import com.viewpagerindicator.IconPagerAdapter;

class SearchResultPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
    final SearchResultActivity activity;

    public SearchResultPagerAdapter(SearchResultActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.categories.size();
    }

    @Override
    public Fragment getItem(int position) {
        // Known names map to fixed fragments; any other name becomes a SearchResultsFragment whose
        // "key" argument is that name. For example, a category "Books" gets key "Books", while
        // "Web Results" always gets key "A6".
        Fragment f = null;
        if (activity.categories.get(position).equalsIgnoreCase("Shop")){
            f = new ShopFragment();
        }else if (activity.categories.get(position).equalsIgnoreCase("Entertainment")){
            f = new MovieFragment();
        }else if (activity.categories.get(position).equalsIgnoreCase("Web Results")){
            f = new SearchResultsFragment();
            Bundle b = new Bundle();
            b.putString("key", "A6");
            f.setArguments(b);
        }else if (activity.categories.get(position).equalsIgnoreCase("Deals")){
            f = new DealFragment();
        }else if (activity.categories.get(position).equalsIgnoreCase("Map")){
            f = new SearchFragment();
        }else if (activity.categories.get(position).equalsIgnoreCase("Stories")){
            // The Stories fragment is also stored in activity.tabsManager so
            // SearchResultLoadRunnable can call reload on it later; FragmentPagerAdapter calls
            // getItem only when it holds no fragment for that position, so this field is set on
            // first creation.
            Bundle b = new Bundle();
            b.putString("key", "Stories");
            activity.tabsManager = new StoriesFragment();
            activity.tabsManager.setArguments(b);
            f = activity.tabsManager;
        }else{
            Bundle b = new Bundle();
            b.putString("key", activity.categories.get(position));
            f = new SearchResultsFragment();
            f.setArguments(b);
        }
        return f;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position is already below getCount, so the modulo leaves it unchanged; for example,
        // position 2 of 5 categories stays 2.
        return (activity.categories.get(position % activity.categories.size())).toUpperCase();
    }

    @Override
    public int getIconResId(int index) {
        // Every tab reports 0 as its icon resource.
        return 0;
    }

}
