/*
 * Supplies one pager page per offer tag from OfferCache, picks the fragment class from the tag's
 * value, and uses that value as the page title.
 */
package com.alratia.alive.iar.camera;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.alratia.alive.offers.OfferCache;
import com.alratia.alive.offers.OfferTag;

import java.util.ArrayList;

class CategoryPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Read once when the adapter is constructed; getItem, getPageTitle and getCount all index this
     * field.
     */
    ArrayList<OfferTag> categories = OfferCache.getInstance().getTags();

    public CategoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }


    @Override
    public Fragment getItem(int i) {
        // Matching is exact and case-sensitive. A "DEALS" tag yields OfferVideoListFragment, while
        // any value outside the chain, such as "deals", falls through to OfferListFragment, the
        // same class used for "VIDEOS".
        return (categories.get(i).getValue().equals("FEATURED")) ? new OfferVideoFragment2() :
                (categories.get(i).getValue().equals("VIDEOS")) ? new OfferListFragment() :
                        (categories.get(i).getValue().equals("STORIES")) ? new AdapterOfferFragment() :
                                (categories.get(i).getValue().equals("APPS")) ? new OfferVideoFragment()
                                        : (categories.get(i).getValue().equals("QUIZ")) ? new InterstitialOfferFragment()
                                        : (categories.get(i).getValue().equals("POLL")) ? new VideoAdsFragment() : (categories.get(i).getValue().equals("DEALS")) ?
                                        new OfferVideoListFragment() : new OfferListFragment();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return categories.get(position).getValue().toString();
    }

    @Override
    public int getCount() {
        return categories.size();
    }
}
