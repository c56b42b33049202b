/*
 * Handles a tap on a deal row's Get Deal view. The view id is the row position set by
 * DealResultsAdapter and picks the product from the adapter's items. A product without a coupon
 * code opens directly in OneScanBrowserActivity; otherwise a dialog shows the code, and its close,
 * copy and offer views get CloseDialogListener, CopyCodeListener and OpenOfferListener.
 */
package com.alratia.alive.offers;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

class DealClickListener implements View.OnClickListener {

	final DealResultsAdapter adapter;
	
	DealClickListener(DealResultsAdapter adapter){
		this.adapter = adapter;
	}
	@Override
	public void onClick(View deal) {

		final ShopProduct item = adapter.items.get(deal.getId());

			// An empty getCouponCode() means there is no coupon code. Null throws.
			if(item.getCouponCode().equalsIgnoreCase("")) {
				Intent intent = new Intent(adapter.context, OneScanBrowserActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtra("contentUrl", item.getUrl());
				intent.putExtra("title", item.getTitle());

				intent.putExtra("productid",adapter.items.get(deal.getId()).getId());
				intent.putExtra("cpsource",adapter.items.get(deal.getId()).getSource());


				intent.putExtra("misType", "");
				intent.putExtra("serviceId", "");

				adapter.context.startActivity(intent);
			}else {

				// No setCancelable call here, so the Dialog default lets the back key close it as
				// well as the close icon.
				final Dialog dialog = new Dialog(adapter.context);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				dialog.setContentView(R.layout.deal_dialog);
				dialog.show();

				ImageView imageClose  = (ImageView) dialog.findViewById(R.id.imageClose);

				EditText editTextDeal = (EditText) dialog.findViewById(R.id.editTextDeal);

				TextView textCopy= (TextView) dialog.findViewById(R.id.textCopy);
				TextView textDealType= (TextView) dialog.findViewById(R.id.textDealType);

				editTextDeal.setText(item.getCouponCode());

				// Html.fromHtml turns the font tag into a red span around the getCouponApply()
				// text.
				String dealCoupon = "Go to <font color='#ce3235'>"+item.getCouponApply()+"</font> and Avail this Offer";
				textDealType.setText(Html.fromHtml(dealCoupon));

				imageClose.setOnClickListener(new CloseDialogListener(this,dialog));
				textCopy.setOnClickListener(new CopyCodeListener(this,item));
				// Tapping the offer text, not a separate button, opens the deal page.
				textDealType.setOnClickListener(new OpenOfferListener(this,dialog,item));

			}

		}
}
