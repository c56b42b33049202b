/*
 * Runs a coupon search and then a catalogue search off the UI thread for a ShopFragment, behind a
 * Searching dialog that cannot be cancelled. The catalogue search result lands in the fragment's
 * searchSucceeded flag. The UI-thread step then posts SearchResultRunnable, closes the dialog and
 * refreshes the fragment's filter list.
 */
package com.alratia.alive.iar.camera;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.alratia.alive.offers.AliveApi;

/**
 * Searches coupons and catalogue items in the background. Success is reported through
 * owner.searchSucceeded, which SearchResultRunnable reads.
 */
public class SearchTask extends AsyncTask<Void, Void, Void> {
    private final ProgressDialog dialog;
    final ShopFragment owner;
    String searchText = "";
    private String category = "";
    private String source = null;

    public SearchTask(ShopFragment context, String searchString, String cat,
                      String src) {
        owner = context;
        // The dialog is bound to the activity the fragment has when the task is constructed.
        dialog = new ProgressDialog(owner.getActivity());
        searchText = searchString;
        category = cat;
        source = src;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return searchInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showSearchResult(result);
    }

    protected void onPreExecute() {
        try {
            dialog.setMessage("Searching...");
            dialog.setCancelable(false);
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected Void searchInBackground(Void... params) {
        try {
            // The flag is cleared first, so an exception in either call leaves it false; such
            // exceptions are swallowed here.
            owner.searchSucceeded = false;

            // Its return value is ignored; only the later search call decides searchSucceeded.
            AliveApi.searchCoupons(owner.getActivity(), searchText, category);
            Log.e("Filter", "" + source);

            // A null source selects the four-argument search, and any other value is passed as a
            // fifth argument.
            if (source == null) {
                owner.searchSucceeded = AliveApi.search(owner.getActivity(),
                        searchText, category, "Camfinder");
            } else {
                Log.i("ScanMY", "Entered with src" + source + " searchText" + searchText);
                owner.searchSucceeded = AliveApi.search(owner.getActivity(),
                        searchText, category, "Camfinder", source);
            }
        } catch (Exception e) {
        }

        return null;
    }

    protected void showSearchResult(Void result) {
        try {
            // onPostExecute already runs on the UI thread, so the runnable executes at once,
            // before the dialog is dismissed.
            owner.getActivity().runOnUiThread(new SearchResultRunnable(this));

            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            owner.filterListAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
