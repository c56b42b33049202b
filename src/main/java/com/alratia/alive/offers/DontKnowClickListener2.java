/*
 * Click handler that disables the start image, button and layout so they stop answering taps. It
 * then shows the dialog layout and passes control to the activity's onClick_DontKnow.
 */
package com.alratia.alive.offers;

import android.view.View;

class DontKnowClickListener2 implements View.OnClickListener {
    final CategoryActivity activity;

    DontKnowClickListener2(CategoryActivity categoryActivity) {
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
