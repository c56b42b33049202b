/*
 * Makes the search field focusable on any touch and, on release, checks the tap's x position
 * against the field's drawable icons. Every release is consumed, while other touch events pass
 * through to the field.
 */
package com.alratia.alive.offers;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchViewTouchListener implements View.OnTouchListener {
    final SearchViewActivity activity;

    SearchViewTouchListener(SearchViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        activity.searchEdit.setFocusable(true);
        activity.searchEdit.setFocusableInTouchMode(true);
        // Any exception, such as when no right drawable is set and its array slot is null, is
        // caught, and the event falls through to return false.
        try {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // A tap on the right drawable clears the text, one on the left drawable hides the keyboard
                if (event.getRawX() >= activity.searchEdit.getRight() -
                        activity.searchEdit.getCompoundDrawables()[2].getBounds().width()) {
                    if (activity.searchEdit.getText().toString().length() > 0) {
                        activity.searchEdit.setText("");
                    }
                } else if (event.getRawX() <= activity.searchEdit.getCompoundDrawables()[0].getBounds().width() +
                        activity.searchEdit.getPaddingLeft() + activity.searchEdit.getLeft()) {
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(activity.searchEdit.getWindowToken(), 0);
                }
                // Returning true consumes every release, even one outside both icons, so the field
                // does not handle that release itself.
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
