/*
 * Opens a coupon deal's offer page: it dismisses the coupon dialog, then starts
 * OneScanBrowserActivity with the deal's URL, title, id and source and blank misType and serviceId
 * extras.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class OpenOfferListener implements View.OnClickListener{

	final DealClickListener parent;
	final Dialog dialog;
	final ShopProduct deal;
	
	OpenOfferListener(DealClickListener parent, Dialog dialog, ShopProduct deal){
		this.parent = parent;
		this.dialog = dialog;
		this.deal = deal;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		
		Intent intent = new Intent(parent.adapter.context, OneScanBrowserActivity.class);
		// NEW_TASK lets the adapter's context start the activity even when that context is not an
		// Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.putExtra("contentUrl",deal.getUrl());
		intent.putExtra("title",deal.getTitle());

		// the clicked view lives in the dialog, so its id is not a list position
		intent.putExtra("productid",deal.getId());
		intent.putExtra("cpsource",deal.getSource());

		intent.putExtra("misType", "");

		intent.putExtra("serviceId", "");

		parent.adapter.context.startActivity(intent);
		
	}

}
