/*
 * Click listener that dismisses the dialog it was built with, whichever view was clicked.
 */
package com.alratia.alive.offers;

import android.view.View;

final class DismissClickListener2 implements View.OnClickListener {

    final android.app.Dialog dialog;

    DismissClickListener2(android.app.Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
