/*
 * Acts on the UpdateMisTask outcome on the UI thread. When the fragment's sortApplied flag is set,
 * it sends an updatemis report with the fragment's sortCode, opens SearchResultActivity headed by
 * sortSearchText and finishes the current activity. Otherwise it shows a retry toast.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.widget.Toast;

import com.alratia.alive.offers.OpService;
import com.alratia.alive.offers.SearchResultActivity;

class UpdateMisResultRunnable implements Runnable {
    final UpdateMisTask task;

    UpdateMisResultRunnable(UpdateMisTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.owner.sortApplied) {
            {
                Intent objIntent = new Intent(task.owner.getActivity(),
                        OpService.class);
                objIntent.putExtra("OP_OPCODE", "updatemis");
                objIntent.putExtra("targetId", "0");
                objIntent.putExtra("serviceId", task.owner.sortCode);
                objIntent.putExtra("dealerId", "");
                task.owner.getActivity().startService(objIntent);
            }

            // The results screen is started with the NEW_TASK and CLEAR_TOP flags.
            Intent intent = new Intent(task.owner.getActivity(),
                    SearchResultActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("screenName", "Scan");
            intent.putExtra("headerName", task.owner.sortSearchText);

            task.owner.startActivity(intent);
            // Finishing after startActivity leaves the new results screen in place of the current
            // one.
            task.owner.getActivity().finish();
        } else {
            Toast.makeText(task.owner.getActivity(),
                    "Oops! Something went wrong, please try again.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
