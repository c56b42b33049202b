/*
 * Reacts to page changes on FinderActivity's pager: each change closes any displayed ad, resets
 * the search UI, hides the keyboard and bolds the label of the selected tab. Selecting the second
 * page also, on its first ever visit, may start a FinishTimer when the first ScanDetail has its
 * interstitial set to "ON", then logs the view to Flurry, Apsalar and app analytics and reports it
 * to OpService.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;

import alberen.sdk.DisplayAds;

class FinderPageChangeListener implements
        ViewPager.OnPageChangeListener {
    final FinderActivity activity;

    FinderPageChangeListener(FinderActivity activity) {
        this.activity = activity;
    }

    // This method will be invoked when a new page becomes
    // selected.
    @Override
    public void onPageSelected(int position) {
        new DisplayAds().closeAd();
        activity.resetSearchUi();
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.searchView.getWindowToken(), 0);

        // The first child of slidingTabs is taken as the strip of tab labels, and its children 0
        // and 1 must be TextViews, so this handles exactly two tabs; any position other than 0
        // bolds the second label.
        LinearLayout tabStrip = ((LinearLayout) activity.slidingTabs
                .getChildAt(0));

        if (position == 0) {
            ((TextView) tabStrip.getChildAt(0)).setTypeface(null,
                    Typeface.BOLD);
            ((TextView) tabStrip.getChildAt(1)).setTypeface(null,
                    Typeface.NORMAL);
        } else {

            ((TextView) tabStrip.getChildAt(0)).setTypeface(null,
                    Typeface.NORMAL);
            ((TextView) tabStrip.getChildAt(1)).setTypeface(null,
                    Typeface.BOLD);

        }

        if (position == 1) {

            // The hint flag is saved before the detail check, so the timer is tried on one visit
            // only, even when no ScanDetail is loaded yet.
            if (!PreferenceStore.getInstance()
                    .hasShownOfferHint(activity)) {
                PreferenceStore.getInstance().setOfferHintShown(
                        activity, true);

                ScanDetail item = DetailList.getInstance().getItem(0);

                if (item != null) {
                    if (item.getInterstitialDetail() != null) {
                        if (item.getInterstitialDetail().equals("ON")) {
                            // The started timer is kept on the activity as finishTimer.
                            activity.finishTimer = new FinishTimer(activity, 1000,
                                    1000);
                            activity.finishTimer.start();
                        }
                    }
                }

            }

            // Analytics failures are printed and swallowed so the OpService report below is still
            // sent.
            try {
                FlurryAgent.onPageView();

                FlurryAgent.logEvent("offer_listing");

                AliveApi.logApsalarEvent("offer_listing");

                ((AliveOneScanLiteApp) activity.getApplication())
                        .sendScreenName(FinderActivity.class
                                .getSimpleName());

                ((AliveOneScanLiteApp) activity.getApplication())
                        .sendEvent(
                                AliveApi.offersSection,
                                "offer_listing",
                                "offer_listing");

            } catch (Exception e) {
                e.printStackTrace();
            }
            // This report goes out on every selection of the second page, not only the first.
            Intent flurry = new Intent(activity, OpService.class);
            flurry.putExtra("OP_OPCODE", "updatemis");
            flurry.putExtra("targetId", "0");
            flurry.putExtra("serviceId", AliveApi.codeAd4550);
            flurry.putExtra("dealerId", "");

            activity.startService(flurry);
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }
}
