/*
 * Opens the sort popup under the sort button. Each tap toggles the button's selected state and
 * builds a fresh PopupWindow, stored as the fragment's sortPopup. It wires the three options to
 * RelevanceClickListener, LowToHighClickListener and HighToLowClickListener. The option listeners
 * reach the fragment through this object's owner field and dismiss sortPopup after setting the
 * sort fields and starting UpdateMisTask.
 */
package com.alratia.alive.iar.camera;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alratia.alive.offers.R;
import com.alratia.alive.iar.util.FontCache;

class SortClickListener implements View.OnClickListener{
    final ShopFragment owner;
    SortClickListener(ShopFragment owner){this.owner=owner; }


    @Override
    public void onClick(View v) {
        // Flips the selected state; closing the popup sets it back to false through
        // SortDismissListener.
        if (v.isSelected()) {
            v.setSelected(false);
        } else if (!v.isSelected()) {
            v.setSelected(true);
        }
        LayoutInflater layoutInflater
                = (LayoutInflater) owner.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View sortView = layoutInflater.inflate(R.layout.custom_sort_view, null);
        // A new popup replaces sortPopup on every tap; the option listeners dismiss whichever
        // popup is current.
        owner.sortPopup = new PopupWindow(
                sortView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Together with the background drawable below, this lets touches outside the popup and the
        // back key close it; older Android releases need a background for outside-touch dismissal.
        owner.sortPopup.setOutsideTouchable(true);
        owner.sortPopup.setFocusable(true);
        owner.sortPopup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        owner.sortPopup.setOnDismissListener(new SortDismissListener(this));

        TextView relevance = (TextView) sortView.findViewById(R.id.relevance);
        TextView htol = (TextView) sortView.findViewById(R.id.hightolow);
        TextView ltoh = (TextView) sortView.findViewById(R.id.lowtohigh);
        relevance.setTypeface(FontCache.getInstance(owner.getActivity()).getLightTypeface());
        htol.setTypeface(FontCache.getInstance(owner.getActivity()).getLightTypeface());
        ltoh.setTypeface(FontCache.getInstance(owner.getActivity()).getLightTypeface());

        relevance.setOnClickListener(new RelevanceClickListener(this));
        ltoh.setOnClickListener(new LowToHighClickListener(this));
        htol.setOnClickListener(new HighToLowClickListener(this));

        // The vertical position is the sort button's bottom edge in screen pixels and the
        // horizontal offset is 120 dp, while the refine button supplies the window to attach to.
        Rect location = ShopFragment.getViewRect(owner.sortButton);

        owner.sortPopup.showAtLocation(owner.refineButton, Gravity.TOP, owner.dpToPx(120), location.bottom);

    }
}
