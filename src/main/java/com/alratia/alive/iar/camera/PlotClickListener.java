/*
 * Shows the plot captured at construction, trimmed, in MovieFragment's dialog with an OK button
 * and an empty second button.
 */
package com.alratia.alive.iar.camera;

import android.view.View;

class PlotClickListener implements View.OnClickListener {
    final MovieFragment that;
    final String plotStr;

    PlotClickListener(MovieFragment that, String plotStr){
        this.that=that;
        this.plotStr=plotStr;
    }

    @Override
    public void onClick(View view) {
        that.showDialog("", false, 3, plotStr.trim(), "OK", "");
    }
}
