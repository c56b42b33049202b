/*
 * Handles taps on the related-content list of ErrorTemplateActivity: it stores the tapped item on
 * the activity, reports the view to OpService, and opens a video player when the item is a video.
 * The item is looked up by list position in RelatedManager, and that same position is passed to
 * the player as contentId with type "related", so the player must read the same list in the same
 * order.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ErrorTemplateItemClickListener implements AdapterView.OnItemClickListener {
    final ErrorTemplateActivity activity;

    ErrorTemplateItemClickListener(ErrorTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {

        // The position indexes RelatedManager, so the list adapter must use the same order; a
        // position past its end gives null and the tap does nothing.
        activity.contentSource = RelatedManager.getInstance().getItem(
                position);
        if (activity.contentSource != null) {
            Intent i = new Intent(activity, OpService.class);
            i.putExtra("OP_OPCODE", "updatemis");
            i.putExtra("targetId",
                    activity.contentSource.getMarkerId());
            // The report names the tapped item by its marker id and this screen by the service
            // code.
            i.putExtra("serviceId", AliveApi.codeProfile104);
            i.putExtra("dealerId", "");
            activity.startService(i);

            // Content types are matched ignoring case; any type other than YOUTUBE or SVIDEO is
            // reported but opens nothing and leaves this screen open.
            if (activity.contentSource.getContentType().equalsIgnoreCase("YOUTUBE")) {
                Intent youTubePlayerIntent = new Intent(activity,
                        YoutubePlayActivity.class);
                youTubePlayerIntent.putExtra("screenName", "Scan");
                youTubePlayerIntent.putExtra("contentId", position);
                youTubePlayerIntent.putExtra("tabFlag", 0);
                youTubePlayerIntent.putExtra("type", "related");
                youTubePlayerIntent.putExtra("tabScreen", "");
                activity.startActivity(youTubePlayerIntent);
                // Closing this screen after starting the player means back from the player skips
                // it.
                activity.finish();
            } else if (activity.contentSource.getContentType()
                    .equalsIgnoreCase("SVIDEO")) {
                Intent videoIntent = new Intent(activity,
                        VideoPlayActivity.class);
                videoIntent.putExtra("screenName", "Scan");
                videoIntent.putExtra("contentId", position);
                videoIntent.putExtra("tabFlag", 0);
                videoIntent.putExtra("type", "related");
                videoIntent.putExtra("tabScreen", "");
                activity.startActivity(videoIntent);
                activity.finish();
            }
        }
    }
}
