/*
 * Acts on the outcome of a SearchTask on the UI thread. When the search succeeded and the first
 * catalogue item has status OK, it stores that item's marker in ScanStatus, may queue a history
 * entry with OpService, and opens SearchResultActivity. Otherwise it shows one of two toasts. In
 * every case it ends by asking OpService for an updatemis report with codeAd4032.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.offers.AliveApi;
import com.alratia.alive.offers.CatalogueItem;
import com.alratia.alive.offers.CatalogueManager;
import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.PreferenceStore;
import com.alratia.alive.offers.ScanStatus;
import com.alratia.alive.offers.SearchResultActivity;

class SearchResultRunnable implements Runnable {
    final SearchTask task;

    SearchResultRunnable(SearchTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner.searchSucceeded) {
            // The search text is kept only on success, and StoriesFragment builds its title from
            // it.
            AliveApi.lastSearchText = task.searchText;

            // Get first item of the catalogue
            CatalogueItem item = CatalogueManager.getInstance()
                    .getItem(0, 0);

            // The status is compared ignoring case, so ok or Ok also count.
            if (item.getStatus().equalsIgnoreCase("OK")) {
                String uid = item.getMarkerId();

                // ScanStatus is set before the history intent, because that intent reads the
                // marker id and token back from it for hisTitle and hisToken.
                ScanStatus.getInstance().setMarkerId(uid);

                ScanStatus.getInstance().setMarkerName(item.getMarkerName());

                // If history is enabled
                if (PreferenceStore.getInstance().isHistoryEnabled(task.owner.getActivity())) {
                    Intent objIntent = new Intent(task.owner.getActivity(),
                            OpService.class);
                    objIntent.putExtra("OP_OPCODE", "addhistory");
                    objIntent.putExtra("hisId", item.getMarkerId());
                    objIntent.putExtra("hisType", "ONESCAN");
                    objIntent.putExtra("hisKey", "");
                    objIntent.putExtra("hisTitle", ScanStatus.getInstance().getMarkerId());
                    objIntent.putExtra("hisToken", ScanStatus.getInstance().getToken());
                    task.owner.getActivity().startService(objIntent);
                }

                item.getMarkerName();

                Intent intent = new Intent(task.owner.getActivity(),
                        SearchResultActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("screenName", "Scan");
                // The header uses shopName here, whereas UpdateMisResultRunnable passes sortSearchText
                // under the same key.
                intent.putExtra("headerName", task.owner.shopName);
                intent.putExtra("selectedShop", task.owner.lastQuery);
                // startActivity is called on the fragment, not on its activity.
                task.owner.startActivity(intent);
            } else {
                // No results found
                Toast.makeText(
                        task.owner.getActivity(),
                        "Sorry, no results were found. Try re-wording your search text.",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Search failed
            Toast.makeText(task.owner.getActivity(),
                    "Oops, something went wrong. Please try later!",
                    Toast.LENGTH_SHORT).show();
        }

        // This runs after both branches, so a failed or empty search is reported too.
        Intent objIntent = new Intent(task.owner.getActivity(),
                OpService.class);
        objIntent.putExtra("OP_OPCODE", "updatemis");
        objIntent.putExtra("targetId", "0");
        objIntent.putExtra("serviceId", AliveApi.codeAd4032);
        objIntent.putExtra("dealerId", "");
        task.owner.getActivity().startService(objIntent);
    }
}
