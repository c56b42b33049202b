/*
 * Applies LoadCatalogueTask's result on the main thread. With content, it attaches the catalogue
 * adapter, or refreshes it if one is already set; without content, it shows a short no-content
 * toast.
 */
package com.alratia.alive.iar.camera;

import android.widget.Toast;

import com.alratia.alive.offers.R;

class CatalogueUpdateRunnable implements Runnable {

    final LoadCatalogueTask that;

    CatalogueUpdateRunnable(LoadCatalogueTask that){
        this.that=that;
    }


    @Override
    public void run() {
        if (that.fragment.hasContent) {
            if (that.fragment.catalogueList.getAdapter() == null) {
                that.fragment.catalogueList.setAdapter(that.fragment.catalogueAdapter);
            } else {
                that.fragment.catalogueAdapter.notifyDataSetChanged();
            }
        } else {
            Toast.makeText(that.fragment.getActivity(), that.fragment.getString(R.string.no_content_is_available_right_now), Toast.LENGTH_SHORT).show();
        }
    }
}
