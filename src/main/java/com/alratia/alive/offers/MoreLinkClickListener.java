/*
 * Handles a tap on an entry of the popup list on the video screen. It closes the popup, logs
 * analytics, sends an "updatemis" usage update to OpService, and then opens a URL. The URL opens
 * either with a view intent or in TemplateActivity. The "screenName" and "type" extras choose how
 * the entry is looked up and which marker is reported.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.flurry.android.FlurryAgent;

class MoreLinkClickListener implements AdapterView.OnItemClickListener {
	final VideoPlayActivity activity;
	final PopupWindow popupWindow;

	MoreLinkClickListener(VideoPlayActivity activity, PopupWindow popupWindow) {
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
		// Dismissed first, so the popup is gone before any new screen or service starts.
		popupWindow.dismiss();

		// Any exception from the tracking calls is swallowed, so analytics cannot stop the
		// navigation below.
		try {
			FlurryAgent.onPageView();
			FlurryAgent.logEvent("More link");
			AliveApi.logApsalarEvent("More_link");
			((AliveOneScanLiteApp)activity.getApplication()).sendScreenName(VideoPlayActivity.class.getSimpleName());
			((AliveOneScanLiteApp)activity.getApplication()).sendEvent(AliveApi.arSection, "More_link", "More_link");
		} catch (Exception e) {
		}

		// Default target, kept whenever no list entry supplies its own URL.
		String url = "http://www.links.example/linkredirect/tracklink.aspx?redirecturl=text";

		// Catalogue and History screens always report the main content's marker. Only type
		// "clicktemplate" looks up an entry by list position; other types open the default URL.
		if (activity.extras.getString("screenName").equals("Catalogue") || activity.extras.getString("screenName").equals("History")) {
			Intent intent = new Intent(activity, OpService.class);
			intent.putExtra("OP_OPCODE", "updatemis");
			intent.putExtra("targetId", activity.content.getMarkerId());
			intent.putExtra("serviceId", AliveApi.codeCart301);
			intent.putExtra("dealerId", "");
			activity.startService(intent);

			if (activity.extras.getString("type").equalsIgnoreCase("clicktemplate")) {
				MoreItem mItem = MoreManager.getInstance().get(position);
				if (mItem != null) {
					if (mItem.getUrl().equals("")) {
						url = "http://www.links.example/linkredirect/tracklink.aspx?redirecturl=text";
					} else {
						url = mItem.getUrl().replace("HTTP", "http");
					}

				} else {
					url = "http://www.links.example/linkredirect/tracklink.aspx?redirecturl=text";
				}
			}

			Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(in);

		} else {
			// On other screens the entry is looked up by the tapped view's id, not by position.
			MoreItem mItem = MoreManager.getInstance().get(view.getId());

			String markerId = "";
			// The reported marker comes from the related item when type is "related", and from the
			// main content otherwise.
			if (activity.extras.getString("type").equalsIgnoreCase("related")) {
				markerId = activity.relatedContent.getMarkerId();
			} else {
				markerId = activity.content.getMarkerId();
			}
			// With no entry found, the usage update is sent and the default URL opens in a viewer.
			if (mItem == null) {
				Intent intent = new Intent(activity, OpService.class);
				intent.putExtra("OP_OPCODE", "updatemis");
				intent.putExtra("targetId", markerId);
				intent.putExtra("serviceId", AliveApi.codeCart301);
				intent.putExtra("dealerId", "");
				activity.startService(intent);

				Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				activity.startActivity(in);
			} else {

				if (mItem.getUrl().equals("")) {
					url = "http://www.links.example/linkredirect/tracklink.aspx?redirecturl=text";
				} else {
					url = mItem.getUrl().replace("HTTP", "http");
				}

				// "BROWSER" and any unrecognised content type open the URL with ACTION_VIEW.
				// "TEMPLATE" passes the URL as contentId to TemplateActivity instead.
				if (mItem.getContentType().equalsIgnoreCase("BROWSER")) {

					Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					activity.startActivity(in);

				} else if (mItem.getContentType().equalsIgnoreCase("TEMPLATE")) {
					Intent in = new Intent(activity, TemplateActivity.class);
					in.putExtra("screenName", "Catalogue");
					in.putExtra("contentId", url);
					in.putExtra("tabFlag", 0);
					in.putExtra("type", "more");
					in.putExtra("tabScreen", "");
					activity.startActivity(in);

				} else {

					Intent in = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					activity.startActivity(in);
				}
			}
		}
	}
}
