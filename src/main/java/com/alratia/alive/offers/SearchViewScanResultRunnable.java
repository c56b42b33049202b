/*
 * Handles the result of SearchViewScanTask on the UI thread. With an "OK" first catalogue item it
 * sets the current marker, may record history, opens SearchResultActivity with the normalized
 * search text as header and the chosen shop, then closes the search view; otherwise it shows a
 * toast. Each run ends by sending an "updatemis" request to OpService.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

class SearchViewScanResultRunnable implements Runnable {
    final SearchViewScanTask task;

    SearchViewScanResultRunnable(SearchViewScanTask task) {
        this.task = task;
    }

    public void run() {
        if (task.activity.searchSucceeded) {
            AliveApi.lastSearchText = task.query;
            // Item (0, 0) is treated as the top result, and its status decides between opening
            // results and the no-results toast.
            CatalogueItem item = CatalogueManager.getInstance().getItem(0, 0);
            if (item.getStatus().equalsIgnoreCase("OK")) {
                ScanStatus.getInstance().setMarkerId(item.getMarkerId());
                ScanStatus.getInstance().setMarkerName(item.getMarkerName());

                if (PreferenceStore.getInstance().isHistoryEnabled(task.activity)) {
                    Intent service = new Intent(task.activity, OpService.class);
                    service.putExtra("OP_OPCODE", "addhistory");
                    service.putExtra("hisId", item.getMarkerId());
                    service.putExtra("hisType", "ONESCAN");
                    service.putExtra("hisKey", "");
                    service.putExtra("hisTitle", ScanStatus.getInstance().getMarkerId());
                    service.putExtra("hisToken", ScanStatus.getInstance().getToken());
                    task.activity.startService(service);
                }

                String headerName = item.getMarkerName();
                Intent intent = new Intent(task.activity, SearchResultActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("screenName", "Scan");
                // Unlike the other search runnables, the header comes from the typed search text
                // rather than the item's marker name, and the selected shop is passed on.
                intent.putExtra("headerName", task.activity.normalizeQuery(task.activity.searchText));
                intent.putExtra("selectedShop", task.activity.shopName);
                task.activity.startActivity(intent);
                // Finishing removes the search view from the back stack, so going back from the
                // results skips it; on failure the view stays open for another try.
                task.activity.finish();
            } else {
                Toast.makeText(task.activity, "Sorry, no results were found. Try re-wording your search text.", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(task.activity, "Oops, something went wrong. Please try later!", Toast.LENGTH_SHORT).show();
        }
        Intent intent = new Intent(task.activity, OpService.class);
        intent.putExtra("OP_OPCODE", "updatemis");
        intent.putExtra("targetId", "0");
        intent.putExtra("serviceId", AliveApi.codeAd4032);
        intent.putExtra("dealerId", "");
        task.activity.startService(intent);
    }
}
