/*
 * Hides the whole sticky banner layout when its close button is tapped; onCreateView sets its
 * visibility again when the view is rebuilt.
 */
package com.alratia.alive.iar.camera;

import android.view.View;

class StickyCloseListener implements View.OnClickListener {
    final ShopFragment fragment;

    StickyCloseListener(ShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.stickyLayout.setVisibility(View.GONE);

    }
}
