/*
 * Opens an item picked from the related list on the video screen. It stores the item in the
 * activity's relatedContent, sends an "updatemis" usage update to OpService, and starts a YouTube
 * or video player screen. It then finishes the current one.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class RelatedItemClickListener implements AdapterView.OnItemClickListener {
	final VideoPlayActivity activity;

	RelatedItemClickListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
		// Stored on the activity before the checks. When getItem returns null, nothing further
		// happens.
		activity.relatedContent = RelatedManager.getInstance().getItem(position);

		if (activity.relatedContent != null) {
			Intent intent = new Intent(activity, OpService.class);
			intent.putExtra("OP_OPCODE", "updatemis");
			intent.putExtra("targetId", activity.relatedContent.getMarkerId());
			intent.putExtra("serviceId", AliveApi.codeProfile104);
			intent.putExtra("dealerId", "");
			activity.startService(intent);

			// Only content types "YOUTUBE" and "SVIDEO" start a new screen. Any other type gets
			// the usage update only.
			if (activity.relatedContent.getContentType().equalsIgnoreCase("YOUTUBE")) {

				Intent i = new Intent(activity, YoutubePlayActivity.class);
				i.putExtra("screenName", "Scan");
				// "contentId" carries the list position as an int, paired with type "related".
				i.putExtra("contentId", position);
				i.putExtra("tabFlag", 0);
				i.putExtra("type", "related");
				i.putExtra("tabScreen", "");

				activity.startActivity(i);
				// The current player finishes after starting the new one, so it is not left on the
				// back stack.
				activity.finish();

			} else if (activity.relatedContent.getContentType().equalsIgnoreCase("SVIDEO")) {

				Intent i = new Intent(activity, VideoPlayActivity.class);
				i.putExtra("screenName", "Scan");
				i.putExtra("contentId", position);
				i.putExtra("tabFlag", 0);
				i.putExtra("type", "related");
				i.putExtra("tabScreen", "");

				activity.startActivity(i);
				activity.finish();
			}
		}
	}
}
