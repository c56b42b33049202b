/*
 * Runs a shop search in the background with the fragment's sort text, its first catalogue item's
 * marker id and its sort order. This happens behind a wait dialog that cannot be cancelled, and
 * success is stored in owner.sortApplied. The UI-thread step posts UpdateMisResultRunnable, then
 * closes the dialog.
 */
package com.alratia.alive.iar.camera;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.R;

public class UpdateMisTask extends AsyncTask<Void, Void, Void> {
    private final ProgressDialog dialog;
    final ShopFragment owner;

    public UpdateMisTask(ShopFragment context) {
        owner = context;
        dialog = new ProgressDialog(owner.getActivity());
    }

    @Override
    protected Void doInBackground(Void... params) {
        return fetchData(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    protected void onPreExecute() {
        try {
            dialog.setMessage(owner.getString(R.string.please_wait));
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Void fetchData(Void[] params) {
        try {
            // The flag is cleared first. If searchShops throws, including when firstCatalogueItem
            // is null, the flag stays false and the runnable shows its toast.
            owner.sortApplied = false;
            owner.sortApplied = AliveApi.searchShops(owner.getActivity(), owner.sortSearchText, owner.firstCatalogueItem.getMarkerId(), owner.sortOrder);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    protected void showResult(Void result) {
        try {
            // This runs at once because onPostExecute is already on the UI thread, so the result
            // screen is started before the dialog is dismissed.
            owner.getActivity().runOnUiThread(new UpdateMisResultRunnable(this));
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
