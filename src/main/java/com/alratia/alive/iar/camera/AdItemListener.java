/*
 * Receives the outcome of the native ad request that ShopFragment.onCreateView starts. On either
 * outcome it shows the result list, hides the progress bar and rebinds the list through
 * ShopFragment.updateResults, using the product list captured at construction. Success passes the
 * last paid item from the response. Success also shows or hides the coupon button depending on
 * whether the coupon repository holds any coupons.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.ixvevel.colombia.android.service.ItemListener;
import com.ixvevel.colombia.android.service.ItemResponse;
import com.alratia.alive.offers.CouponCoachMark;
import com.alratia.alive.offers.CouponRepository;
import com.alratia.alive.offers.PreferenceStore;

import java.util.ArrayList;

class AdItemListener implements ItemListener {
    final ShopFragment fragment;
    final ProgressBar progressBar;
    /**
     * Raw-typed list handed unchanged to updateResults; ShopFragment passes the ShopProduct list
     * it read from the shop cache under key "A2".
     */
    final ArrayList items;

    AdItemListener(ShopFragment fragment, ProgressBar progressBar, ArrayList items) {
        this.fragment = fragment;

        this.progressBar = progressBar;
        this.items = items;
    }

    @Override
    public void onItemRequestFailed(Exception e) {
        Log.e("error adrequest ", e.toString());
        fragment.resultList.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        fragment.updateResults(null, items);
        // The host is told of the failure; the list is shown without a paid item.
        fragment.callback.onAdLoadFailed();
    }

    @Override
    public void onItemLoaded(ItemResponse response) {
        // Kept on the fragment so the whole paid list stays reachable after this callback returns.
        fragment.paidItems = response.getPaidItems();

        // The loop leaves lastPaidItem as the list's final element, or null when the list is
        // empty; with three paid items only the third is bound into the results.
        fragment.lastPaidItem = null;
        for (int i = 0; i < fragment.paidItems.size(); i++) {
            fragment.lastPaidItem = fragment.paidItems.get(i);
        }
        try {

            fragment.resultList.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            fragment.updateResults(fragment.lastPaidItem, items);
            // With no coupons the button is hidden. Otherwise the coach-mark screen opens only
            // while the stored count is at most 1, so it appears on two loads (counts 0 and 1) and
            // then stops once the count reaches 2.
            if (CouponRepository.getInstance().getCoupons().size() == 0)
                fragment.couponButton.setVisibility(View.GONE);
            else {
                if (PreferenceStore.getInstance().getCoachMarkCount(fragment.getActivity()) <= 1) {
                    PreferenceStore.getInstance().setCoachMarkCount(fragment.getActivity(), PreferenceStore.getInstance().getCoachMarkCount(fragment.getActivity()) + 1);
                    Intent intent = new Intent(fragment.getActivity(), CouponCoachMark.class);
                    fragment.startActivity(intent);
                }
                fragment.couponButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any exception thrown while updating views or preferences is only printed, and the
            // remaining steps of the block are skipped.
            e.printStackTrace();
        }


    }
}
