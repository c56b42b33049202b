// Stand-in for support-v13's FragmentStatePagerAdapter (pages are platform android.app.Fragments): each page is
// a fragment from getItem(int), added to the pager with a FragmentManager transaction; a page that leaves the
// pager is removed and its saved state kept, to be given back when the page is made again.
package android.support.v13.app;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class FragmentStatePagerAdapter extends PagerAdapter {

	private final FragmentManager fragmentManager;
	private FragmentTransaction pending;
	private final ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
	private final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	private Fragment primary;

	public FragmentStatePagerAdapter(FragmentManager fm) {
		fragmentManager = fm;
	}

	/** The fragment for the page at this position. */
	public abstract Fragment getItem(int position);

	@Override
	public void startUpdate(ViewGroup container) {
		if (container.getId() == View.NO_ID) {
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (position < fragments.size() && fragments.get(position) != null) {
			return fragments.get(position);
		}
		if (pending == null) {
			pending = fragmentManager.beginTransaction();
		}
		Fragment fragment = getItem(position);
		if (position < savedStates.size() && savedStates.get(position) != null) {
			fragment.setInitialSavedState(savedStates.get(position));
		}
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		fragment.setMenuVisibility(false);
		fragment.setUserVisibleHint(false);
		fragments.set(position, fragment);
		pending.add(container.getId(), fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (pending == null) {
			pending = fragmentManager.beginTransaction();
		}
		while (savedStates.size() <= position) {
			savedStates.add(null);
		}
		savedStates.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
		if (position < fragments.size()) {
			fragments.set(position, null);
		}
		if (fragment == primary) {
			primary = null;
		}
		pending.remove(fragment);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment == primary) {
			return;
		}
		if (primary != null) {
			primary.setMenuVisibility(false);
			primary.setUserVisibleHint(false);
		}
		if (fragment != null) {
			fragment.setMenuVisibility(true);
			fragment.setUserVisibleHint(true);
		}
		primary = fragment;
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (pending == null) {
			return;
		}
		FragmentTransaction transaction = pending;
		pending = null;
		// The support library commits here without catching `IllegalStateException`; falling back
		// to a queued commit is this stub's own behaviour.
		try {
			transaction.commitNowAllowingStateLoss();
		} catch (IllegalStateException busy) {
			// The manager is already running transactions (the pager was filled from inside a
			// fragment callback): queue the transaction instead.
			transaction.commitAllowingStateLoss();
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	@Override
	public Parcelable saveState() {
		// A `Bundle` is always returned, even an empty one; the support library returns null when
		// there are no saved states and no added fragments.
		Bundle state = new Bundle();
		if (!savedStates.isEmpty()) {
			state.putParcelableArray("states", savedStates.toArray(new Fragment.SavedState[savedStates.size()]));
		}
		for (int i = 0; i < fragments.size(); i++) {
			Fragment fragment = fragments.get(i);
			if (fragment != null && fragment.isAdded()) {
				fragmentManager.putFragment(state, "f" + i, fragment);
			}
		}
		return state;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		if (!(state instanceof Bundle)) {
			return;
		}
		Bundle bundle = (Bundle) state;
		bundle.setClassLoader(loader);
		savedStates.clear();
		fragments.clear();
		Parcelable[] states = bundle.getParcelableArray("states");
		if (states != null) {
			for (Parcelable saved : states) {
				savedStates.add((Fragment.SavedState) saved);
			}
		}
		for (String key : bundle.keySet()) {
			if (!key.startsWith("f")) {
				continue;
			}
			int index = Integer.parseInt(key.substring(1));
			Fragment fragment = fragmentManager.getFragment(bundle, key);
			if (fragment != null) {
				while (fragments.size() <= index) {
					fragments.add(null);
				}
				fragment.setMenuVisibility(false);
				fragments.set(index, fragment);
			}
		}
	}
}
