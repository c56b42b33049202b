/*
 * Click handler with the same steps as DontKnowClickListener2: it disables the three start views,
 * makes dialogLayout visible, then calls the activity's onClick_DontKnow.
 */
package com.alratia.alive.offers;

import android.view.View;

class DontKnowTapListener implements View.OnClickListener {
    final CategoryActivity activity;

    DontKnowTapListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startImage.setEnabled(false);
        this.activity.startButton.setEnabled(false);
        this.activity.startLayout.setEnabled(false);
        this.activity.dialogLayout.setVisibility(View.VISIBLE);
        this.activity.onClick_DontKnow();
    }
}
