/*
 * Disables the activity's start image, button and layout before showing its dialog layout, so
 * further taps on them have no effect while the dialog is up.
 */
package com.alratia.alive.offers;

import android.view.View;

/**
 * Start-button handler; same behaviour as DontKnowClickListener2 and DontKnowTapListener: locks the
 * start controls, shows the dialog layout, then calls onClick_DontKnow.
 */
class DontKnowClickListener implements View.OnClickListener {
    final CategoryActivity activity;

    DontKnowClickListener(CategoryActivity categoryActivity) {
        this.activity = categoryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.startImage.setEnabled(false);
        this.activity.startButton.setEnabled(false);
        this.activity.startLayout.setEnabled(false);
        this.activity.dialogLayout.setVisibility(View.VISIBLE);
        // Runs only after the controls are disabled and the dialog is visible.
        this.activity.onClick_DontKnow();
    }
}
