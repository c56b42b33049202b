/*
 * Applies the result of CatalogueLoadTask on the UI thread. On success it attaches the fragment's
 * adapter the first time and afterwards only notifies it of changes; on failure it shows a toast.
 */
package com.alratia.alive.iar.camera;

import android.widget.Toast;

import com.alratia.alive.offers.R;

class ResultsUpdateRunnable implements Runnable {
	final CatalogueLoadTask task;

	ResultsUpdateRunnable(CatalogueLoadTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (this.task.fragment.hasLoaded) {
			if (this.task.fragment.resultList.getAdapter() == null) {
				this.task.fragment.resultList.setAdapter(this.task.fragment.adapter);
			} else {
				this.task.fragment.adapter.notifyDataSetChanged();
			}
		} else {
			// Duration 0 is the value of Toast.LENGTH_SHORT.
			Toast.makeText(task.fragment.getActivity(),
					task.fragment.getString(R.string.no_content_is_available_right_now),
					0).show();
		}
	}
}
