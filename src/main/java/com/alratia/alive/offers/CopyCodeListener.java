/*
 * Copies the coupon code to the clipboard on click and shows a short toast; the context for both
 * comes from the owning DealClickListener's adapter.
 */
package com.alratia.alive.offers;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * Copies the deal's getCouponCode() text, the code shown in the dialog, to the clipboard.
 */
class CopyCodeListener implements View.OnClickListener{

	final DealClickListener parent;
	final ShopProduct deal;
	
	CopyCodeListener(DealClickListener parent, ShopProduct deal){
		this.parent = parent;
		this.deal = deal;
	}
	
	@Override
	public void onClick(View view) {
		ClipboardManager clipboard = (ClipboardManager) parent.adapter.context.getSystemService(Context.CLIPBOARD_SERVICE);
		// The clip is labelled "text" and holds only the code string.
		ClipData clip = ClipData.newPlainText("text", deal.getCouponCode());
		clipboard.setPrimaryClip(clip);
		String msg = "Text copied on clipboard.";

		Toast toast = Toast.makeText(parent.adapter.context, msg, Toast.LENGTH_SHORT);
		toast.show();
		
	}

}
