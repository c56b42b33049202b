/*
 * Handles a tap on a Colombia recommended item. It asks OpService to record the tap, then reports
 * the click to Colombia. The view id is the index into owner.recommendedItems that renderStories
 * assigns to each row.
 */
package com.alratia.alive.iar.camera;

import android.content.Intent;
import android.view.View;

import com.ixvevel.colombia.android.Colombia;
import com.ixvevel.colombia.android.internal.ColombiaException;
import com.alratia.alive.offers.OpService;

class RecommendedClickListener implements View.OnClickListener {
    final StoriesFragment owner;

    RecommendedClickListener(StoriesFragment storiesFragment) {
        owner = storiesFragment;
    }

    @Override
    public void onClick(View view) {
        // OneScanMIS
        Intent objIntent = new Intent(owner.getActivity(),
                OpService.class);
        objIntent.putExtra("OP_OPCODE", "updateonescanmis");
        objIntent.putExtra("productid", "0");
        // The title and brand text of that same item fill productname and a Colombia-prefixed
        // cpsource.
        objIntent.putExtra("productname", owner.recommendedItems
                .get(view.getId()).getTitle());
        objIntent.putExtra("cpsource", "Colombia/" + owner.recommendedItems
                .get(view.getId()).getBrandText());
        owner.getActivity().startService(objIntent);

        try {
            // Registering the Click on Ad
            Colombia.performClick(owner.recommendedItems
                    .get(view.getId()));

        } catch (ColombiaException e) {
            // A failed click report is only printed, and the service intent has already been
            // started by then.
            e.printStackTrace();
        }
    }
}
