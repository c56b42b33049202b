/*
 * Receives OpService replies for RewardsFragment through a Messenger. what 0 means a failed fetch,
 * what 1 means success, and any other value is ignored. On success it shows the offers layout and
 * builds a new CategoryPagerAdapter on the fragment's child fragment manager, then binds it to the
 * ViewPager and tabs.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.view.View;

import com.alratia.alive.offers.OpService;

class RewardsHandler extends Handler {

    final RewardsFragment fragment;

    RewardsHandler(RewardsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {

        if(msg.what==0)
        {
            // First failure triggers one retry; a second failure shows the empty view
            if(!fragment.offersRequested){
                fragment.offersRequested = true;

                // The retry starts from fragment.activity rather than the application context used
                // for the first request. It reuses the same handler, so its reply comes back here.
                Intent mIntent = new Intent(fragment.activity, OpService.class);
                mIntent.putExtra("OP_OPCODE", "GetOffers");
                mIntent.putExtra("messenger", new Messenger(fragment.handler));
                fragment.activity.startService(mIntent);

            }
            else {

                fragment.progressLayout.setVisibility(View.GONE);
                fragment.offersLayout.setVisibility(View.GONE);
                fragment.nothingToShowLayout.setVisibility(View.VISIBLE);
            }

            return;
        }

        if (msg.what == 1)
        {
            fragment.nothingToShowLayout.setVisibility(View.GONE);
            fragment.progressLayout.setVisibility(View.GONE);
            fragment.offersLayout.setVisibility(View.VISIBLE);

            // Each success builds a fresh adapter that replaces any earlier one. The child
            // fragment manager keeps the page fragments owned by this fragment, not by the
            // activity.
            fragment.pagerAdapter =  new CategoryPagerAdapter(fragment.getChildFragmentManager());
            fragment.viewPager.setAdapter(fragment.pagerAdapter);
            // Called after setAdapter, so the tabs are attached once the pager already has its
            // adapter.
            fragment.slidingTabs.setViewPager(fragment.viewPager);

            fragment.pagerAdapter.notifyDataSetChanged();

        }
    }

}
