/*
 * Updates a LocationListFragment's views from the outcome of a CategoriesLoadTask, reaching the
 * fragment through the task. When loading succeeded, it builds a new PlacesGridAdapter and shows
 * either the list or the error text, depending on whether CategoryStore holds any categories. When
 * loading failed, it shows the error text and a toast.
 */
package com.alratia.alive.iar.location;

import android.view.View;
import android.widget.Toast;

import com.alratia.alive.offers.R;

class CategoriesResultHandler implements Runnable {
    final CategoriesLoadTask task;

    CategoriesResultHandler(CategoriesLoadTask task) {
        this.task = task;
    }

    public void run() {
        if (this.task.fragment.loaded) {
            try {
                this.task.fragment.adapter = new PlacesGridAdapter(this.task.fragment.getActivity(), this.task.fragment.getActivity());
                if (CategoryStore.getInstance().size() <= 0) {
                    this.task.fragment.listView.setVisibility(View.GONE);
                    this.task.fragment.errorText.setVisibility(View.VISIBLE);
                } else {
                    this.task.fragment.listView.setVisibility(View.VISIBLE);
                    this.task.fragment.errorText.setVisibility(View.GONE);
                    // A list that already has an adapter keeps it, and only notifyDataSetChanged
                    // is called, on the adapter just stored in the fragment.
                    if (this.task.fragment.listView.getAdapter() == null) {
                        this.task.fragment.listView.setAdapter(this.task.fragment.adapter);
                    } else {
                        this.task.fragment.adapter.notifyDataSetChanged();
                    }
                }
            } catch (Exception e) {
            }
        } else {
            this.task.fragment.listView.setVisibility(View.GONE);
            this.task.fragment.errorText.setVisibility(View.VISIBLE);
            Toast.makeText(this.task.fragment.getActivity(), this.task.fragment.getString(R.string.sorry_unable_to_fetch_pix_please_try_again), Toast.LENGTH_SHORT).show();
        }
    }
}
