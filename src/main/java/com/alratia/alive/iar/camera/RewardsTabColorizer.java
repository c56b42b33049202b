/*
 * Supplies the indicator colour for RewardsFragment's tabs: every position gets the red colour
 * resource, resolved against the fragment's activity.
 */
package com.alratia.alive.iar.camera;

import android.support.v4.content.ContextCompat;

import com.alratia.alive.offers.R;
import com.alratia.alive.iar.widget.ColorSource;

class RewardsTabColorizer implements ColorSource {

    final RewardsFragment fragment;

    RewardsTabColorizer(RewardsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public int getIndicatorColor(int position) {
        // Needs the fragment attached, since the colour is resolved through getActivity().
        return ContextCompat.getColor(fragment.getActivity(),
                R.color.red);
    }
}
