/*
 * Applies a finished catalogue load to CatalogFragment on the UI thread. When hasContent is true
 * it shows or refreshes the list; otherwise it shows a short no-content toast.
 */
package com.alratia.alive.iar.camera;

import android.widget.Toast;

import com.alratia.alive.offers.R;

class CatalogLoadRunnable implements Runnable {

    final CatalogLoadTask loadTask;

    CatalogLoadRunnable(CatalogLoadTask loadTask)
    {
        this.loadTask = loadTask;
    }

    @Override
    public void run()
    {
        if (loadTask.catalogFragment.hasContent) {
            // On the loading path, CatalogFragment never attaches the adapter itself, so this
            // setAdapter is what makes the list appear after the first successful load.
            if (loadTask.catalogFragment.listView.getAdapter() == null) {
                loadTask.catalogFragment.listView.setAdapter(loadTask.catalogFragment.catalogAdapter);
            }
            else
                loadTask.catalogFragment.catalogAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(loadTask.catalogFragment.getActivity(), loadTask.catalogFragment.getString(R.string.no_content_is_available_right_now),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
