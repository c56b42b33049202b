package com.alratia.alive.offers;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import com.alratia.alive.iar.camera.CameraFragment;
import com.alratia.alive.iar.camera.RewardsFragment;

import java.util.ArrayList;

/**
 * Two tabs; titles and getItem must stay in the same order and count.
 */
class TabPagerAdapter extends FragmentStatePagerAdapter {

	ArrayList<String> titles = new ArrayList<String>();

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);

		titles.add("Discover");
		titles.add("Offers");

	}

	@Override
	public Fragment getItem(int position) {

		Fragment fragment = null;

		// Positions outside 0 and 1 return null; getCount keeps the pager within them.
		switch (position) {

		case 0:
			fragment = new CameraFragment();
			break;

		case 1:
			fragment = new RewardsFragment();
			break;

		}

		return fragment;

	}

	@Override
	public CharSequence getPageTitle(int position) {

		// Return the title depending on the position of the page.
		// This title will appear in the tab selector.
		return titles.get(position);

	}

	@Override
	public int getCount() {

		// Return the number of pages.
		return titles.size();

	}

}
