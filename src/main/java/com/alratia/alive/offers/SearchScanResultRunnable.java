/*
 * Handles the result of SearchScanTask on the UI thread. On success it takes the first catalogue
 * item; an "OK" status makes it the current marker in ScanStatus, may record a history entry, and
 * opens SearchResultActivity for it, while failures show a toast. Every run, whatever the outcome,
 * ends by sending an "updatemis" request to OpService.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

class SearchScanResultRunnable implements Runnable {
    final SearchScanTask task;

    SearchScanResultRunnable(SearchScanTask task) {
        this.task = task;
    }

    public void run() {
        if (task.activity.searchSucceeded) {
            AliveApi.lastSearchText = task.query;
            // Item (0, 0) is read as the top result; its status, not searchSucceeded alone,
            // decides whether results exist.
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
                    // The marker id was just set from this item, so hisTitle carries the same
                    // value as hisId.
                    service.putExtra("hisTitle", ScanStatus.getInstance().getMarkerId());
                    service.putExtra("hisToken", ScanStatus.getInstance().getToken());
                    task.activity.startService(service);
                }

                String headerName = item.getMarkerName();
                // CLEAR_TOP removes an existing SearchResultActivity and everything above it in
                // the task, so a new search replaces the old result screen instead of stacking on
                // it.
                Intent intent = new Intent(task.activity, SearchResultActivity.class);
                // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("screenName", "Scan");
                intent.putExtra("headerName", headerName);
                task.activity.startActivity(intent);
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
