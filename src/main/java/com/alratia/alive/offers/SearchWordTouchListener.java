/*
 * Clears the word search field when a touch is released over its right drawable, consuming only
 * those releases.
 */
package com.alratia.alive.offers;

import android.view.MotionEvent;
import android.view.View;

class SearchWordTouchListener implements View.OnTouchListener {
    final SearchWordActivity activity;

    SearchWordTouchListener(SearchWordActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // A tap on the right drawable clears the text
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // getRawX is compared with the field's right edge minus the icon width; a tap there
            // returns true even when the field is already empty.
            if (event.getRawX() >= activity.searchField.getRight() -
                    activity.searchField.getCompoundDrawables()[2].getBounds().width()) {
                if (activity.searchField.getText().toString().length() > 0) {
                    activity.searchField.setText("");
                }
                return true;
            }
        }
        return false;
    }
}
