/*
 * Builds and shows an AlertDialog as soon as it is constructed, from the given title, message,
 * optional icon and button texts. Button clicks go through PositiveClickListener and
 * NegativeClickListener, which forward to the callback's onConfirm or onCancel.
 */
package com.alratia.alive.offers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;

public class ConfirmDialogFragment extends DialogFragment {

	protected Context context = null;
	String title = "";
	String message = "";
	String positiveText = "";
	String negativeText = "";
	protected DialogCallback callback = null;
	boolean showIcon = false;
	int iconType = 0;

	/**
	 * Field initializers run before the constructor body, so both listeners exist when buildDialog
	 * attaches them.
	 */
	DialogInterface.OnClickListener positiveListener = new PositiveClickListener(this);
	DialogInterface.OnClickListener negativeListener = new NegativeClickListener(this);
	
	public ConfirmDialogFragment(Context context, String title, boolean showIcon,int iconType, String message, String positiveText, String negativeText, DialogCallback callback) {
		this.context = context;
		this.title = title;
		this.showIcon = showIcon;
		this.iconType = iconType;
		this.message = message;
		this.positiveText = positiveText;
		this.negativeText = negativeText;
		this.callback = callback;
		buildDialog();
	}

	protected void buildDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		
		//Set title
		if(!title.trim().equals(""))
			builder.setTitle(title);
		
		//Set Message
		builder.setMessage(message);
		
		// The back key and outside taps do not close this dialog.
		builder.setCancelable(false);
		
		//Set Icon if allowed.
		if(showIcon){
			int icon = android.R.drawable.ic_dialog_alert;
			// Type 2 or 3 selects the info icon; any other value, including the default 0, keeps
			// the alert icon.
			switch (iconType) {
			case 2:
				icon = android.R.drawable.ic_dialog_info;
				break;
			case 3:
				icon = android.R.drawable.ic_dialog_info;
				break;

			default:
				break;
			}
			builder.setIcon(icon);
		}

		//Setting positive button.
		if(!positiveText.trim().equalsIgnoreCase("")){
			builder.setPositiveButton(positiveText.trim(), positiveListener);
		}

		//Setting Negative Button.
		if(!negativeText.trim().equalsIgnoreCase(""))
			builder.setNegativeButton(negativeText.trim(), negativeListener);

		//Show Dialog.
		builder.show();
	}
}
