/*
 * Shows the shared coupon list in a custom-styled dialog with a back control and the last search
 * text as its heading. onCreateDialog builds the dialog and connects a RecyclerView to a
 * CouponListAdapter that reads the repository. It hands the back button a
 * DialogCloseClickListener. Closing through that button reports onConfirm, and a cancel reports
 * onCancel; both go to the optional callback.
 */
package com.alratia.alive.offers;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

@SuppressLint("ValidFragment")
public class CouponDialogFragment extends DialogFragment {
    private TextView backButton;
    private TextView categoryView;
    private RecyclerView couponList;
    /**
     * Null when built with the no-arg constructor; onCancel then skips it and the back button throws.
     */
    CouponDialogCallback callback = null;

    public CouponDialogFragment() {
    }

    /**
     * Keeps the owner to notify for as long as the fragment lives.
     */
    public CouponDialogFragment(CouponDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.customDialog);
        dialog.getWindow().requestFeature(1);
        dialog.getWindow().setFlags(1024, 1024);
        dialog.setContentView(R.layout.custum_shop_dailog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
        this.backButton = (TextView) dialog.findViewById(R.id.backCoupun);
        this.categoryView = (TextView) dialog.findViewById(R.id.couponCategory);
        this.couponList = (RecyclerView) dialog.findViewById(R.id.coupun_list);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(1);
        this.couponList.setLayoutManager(mLayoutManager);
        // The heading is copied from the static AliveApi.lastSearchText when the dialog is built;
        // later changes to it show only in a newly built dialog.
        this.categoryView.setText(AliveApi.lastSearchText);
        this.categoryView.setSelected(true);
        // The adapter holds the repository's own list, so the rows reflect whatever coupons that
        // list holds when they are bound.
        CouponListAdapter adapter = new CouponListAdapter(getActivity());
        this.couponList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Passing the dialog lets the listener dismiss it directly before it notifies the
        // callback.
        this.backButton.setOnClickListener(new DialogCloseClickListener(this, dialog));
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Super runs first, so the fragment's normal cancel handling completes before the owner is
        // told.
        super.onCancel(dialog);
        if (this.callback != null) {
            this.callback.onCancel();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
