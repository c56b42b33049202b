/*
 * Loads wallet data off the UI thread and then fills the wallet screen. doInBackground fetches
 * wallet info using the device's Android ID and advertising id, and stores the result in the
 * activity's loaded flag. On success, onPostExecute shows the stored balance and enables or
 * disables recharge against a threshold of 10. It also builds the circle, operator and amount
 * lists, with the header entries that the listeners and the recharge checks rely on. In every case
 * it hides the progress layout and shows the wallet layout.
 */
package com.alratia.alive.offers;

import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;

import com.alratia.alive.iar.cache.ResultCache;

import java.util.ArrayList;

public class WalletLoadTask extends
		AsyncTask<Void, Void, Void> {
    final WalletActivity activity;
	public WalletLoadTask(WalletActivity backPointer) {
        activity = backPointer;
    }

	@Override
	protected void onPreExecute() {

	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			// Cleared first, so any exception below, which is swallowed, leaves loaded false and
			// onPostExecute skips filling the form.
			activity.loaded = false;
			String androidId = Settings.Secure.getString(activity
					.getContentResolver(), Settings.Secure.ANDROID_ID);
			String channel = AliveApi.getAdvertisingId(activity);
			activity.loaded = AliveApi.fetchWalletInfo(activity,
					androidId, "RECHARGE", channel);
		} catch (Exception e) {
			// swallow this!
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (activity.loaded) {
			activity.walletAmountText.setText(activity
					.getString(R.string.Rs)
					+ " "
					+ PreferenceStore.getInstance()
							.getWalletBalance(activity));
			activity.walletAmountLabel.setText(activity
					.getString(R.string.Rs)
					+ " "
					+ PreferenceStore.getInstance()
							.getWalletBalance(activity));

			// Balances under 10 disable recharge: "9.5" disables the button and "10" enables it.
			// The stored balance must parse as a double.
			if(Double.valueOf(PreferenceStore.getInstance().getWalletBalance(activity))<10){
				// setBackground exists only from API 16 (Jelly Bean); older versions fall back to
				// setBackgroundDrawable.
				if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
					activity.rechargeButton.setBackground(activity.getResources().getDrawable(R.drawable.button_disrecharge_bg));
				}
				else{
					activity.rechargeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_disrecharge_bg));
				}

				activity.rechargeButton.setTextColor(activity.getResources().getColor(R.color.disable_color));
				activity.rechargeButton.setEnabled(false);
			}
			else{
				if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){

					activity.rechargeButton.setBackground(activity
							.getResources()
							.getDrawable(R.drawable.button_recharge_bg));
				}
				else{
					activity.rechargeButton.setBackgroundDrawable(activity.getResources()
							.getDrawable(R.drawable.button_recharge_bg));
				}


				activity.rechargeButton.setTextColor(activity.getResources().getColor(R.color.white));
				activity.rechargeButton.setEnabled(true);
			}

			// New lists are made on each successful run, so reloading does not add a second header
			// or duplicate entries.
			activity.prepaidOperatorNames = new ArrayList<String>();
			activity.circleNames = new ArrayList<String>();
			activity.prepaidAmountGroups = new ArrayList<ArrayList<String>>();
			activity.postpaidOperatorNames = new ArrayList<String>();
			activity.postpaidAmountGroups = new ArrayList<ArrayList<String>>();
			activity.prepaidOperators = NamedValuesStore
					.getInstance().getPrepaid();
			activity.circleItems = ResultCache.getInstance().getItems();
			activity.postpaidOperators = NamedValuesStore.getInstance()
					.getPostpaid();
			// Circle labels go into circleNames with a "CIRCLE" placeholder first; nothing is
			// added when the list is empty.
			for (int i = 0; i < activity.circleItems.size(); i++) {
				if (i == 0) {
					activity.circleNames.add(0, "CIRCLE");
				}
				activity.circleNames.add(activity.circleItems.get(i).getLabel());
			}

			// Operator labels go into prepaidOperatorNames with an "OPERATOR" header, keeping one value
			// group per operator in the same order.
			for (int i = 0; i < activity.prepaidOperators.size(); i++) {
				if (i == 0) {
					activity.prepaidOperatorNames.add(0, "OPERATOR");
				}
				activity.prepaidOperatorNames.add(activity.prepaidOperators.get(i).getLabel());
				activity.prepaidAmountGroups.add(activity.prepaidOperators.get(i)
						.getValues());
			}

			// Postpaid lists follow the prepaid layout: header at 0, operator i at i + 1, and its
			// amount group at index i.
			for (int i = 0; i < activity.postpaidOperators.size(); i++) {
				if (i == 0) {
					activity.postpaidOperatorNames.add(0, "OPERATOR");
				}

				activity.postpaidOperatorNames.add(activity.postpaidOperators.get(i).getLabel());
				activity.postpaidAmountGroups.add(activity.postpaidOperators.get(i).getValues());
			}
			// Every amount group gets "AMOUNT" at index 0, so values [10, 20] become [AMOUNT, 10,
			// 20]. The recharge click check treats that header as no choice.
			for (int i = 0; i < activity.prepaidAmountGroups.size(); i++) {
				activity.prepaidAmountGroups.get(i).add(0, "AMOUNT");
			}
			for (int i = 0; i < activity.postpaidAmountGroups.size(); i++) {
				activity.postpaidAmountGroups.get(i).add(0, "AMOUNT");
			}
			activity.circleSpinnerAdapter = new ArrayAdapter<String>(activity,
					R.layout.custum_spinner_layout,
					R.id.tvCust, activity.circleNames);
			activity.circleSpinner.setAdapter(activity.circleSpinnerAdapter);
			activity.operatorSpinnerAdapter = new ArrayAdapter<String>(activity,
					R.layout.custum_spinner_layout,
					R.id.tvCust, activity.prepaidOperatorNames);
			// Starts with the first prepaid group, the same one the operator listener shows for
			// positions 0 and 1. With no prepaid operators the amount list is empty.
			activity.amountAdapter = new ArrayAdapter<String>(activity,
					R.layout.custum_spinner_layout,
					R.id.tvCust, activity.prepaidAmountGroups.isEmpty()
							? new ArrayList<String>() : activity.prepaidAmountGroups.get(0));
			activity.operatorSpinner.setAdapter(activity.operatorSpinnerAdapter);
			activity.amountSpinner.setAdapter(activity.amountAdapter);

		}
		// Runs whether or not the load succeeded, so the wallet layout appears even when the
		// spinners are empty.
		activity.progressLayout.setVisibility(View.GONE);

		activity.walletLayout.setVisibility(View.VISIBLE);

	}

}
