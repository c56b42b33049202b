/*
 * Switches the wallet form between prepaid and postpaid when the radio group changes. It sets the
 * button caption and the postpaidFlag that WalletOperatorSelectedListener and the recharge request
 * read. It then rebuilds all three spinner adapters from the matching lists built by
 * WalletLoadTask. Both cases reuse circleNames, so only the operator and amount lists differ.
 */
package com.alratia.alive.offers;

import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import java.util.ArrayList;

class WalletTypeChangedListener implements RadioGroup.OnCheckedChangeListener  {
    final WalletActivity activity;

    WalletTypeChangedListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // A checked id other than the two radio buttons changes nothing.
        switch (checkedId) {
            // Prepaid sends flag "N", the same value WalletOperatorSelectedListener checks to pick
            // prepaidAmountGroups.
            case R.id.radioPrepaid:
                activity.rechargeButton.setText("RECHARGE");
                activity.postpaidFlag = "N";
                // circleNames holds circle labels, so it feeds circleSpinner.
                activity.circleSpinnerAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.circleNames);
                activity.circleSpinner.setAdapter(activity.circleSpinnerAdapter);
                activity.operatorSpinnerAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.prepaidOperatorNames);
                // Prepaid starts on the first operator's amounts, the group the operator listener
                // shows for positions 0 and 1; the list is empty when no prepaid operators were
                // loaded.
                activity.amountAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.prepaidAmountGroups.isEmpty()
                                ? new ArrayList<String>() : activity.prepaidAmountGroups.get(0));
                // The operator and amount adapters are set only after both are built, so the
                // spinners switch to lists of the same mode.
                activity.operatorSpinner.setAdapter(activity.operatorSpinnerAdapter);
                activity.amountSpinner.setAdapter(activity.amountAdapter);
                break;
            // Postpaid sends flag "Y" and takes operators and amounts from postpaidOperatorNames and
            // postpaidAmountGroups.
            case R.id.radioPostPaid:
                // Only the caption and the lists change with the mode; the click listener runs the
                // same checks for both.
                activity.rechargeButton.setText("PAY BILL");
                activity.postpaidFlag = "Y";
                // Circles come from the same list in both modes.
                activity.circleSpinnerAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.circleNames);
                activity.circleSpinner.setAdapter(activity.circleSpinnerAdapter);
                activity.operatorSpinnerAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.postpaidOperatorNames);
                // With no postpaid groups loaded, the amount list is empty.
                activity.amountAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.postpaidAmountGroups.isEmpty()
                                ? new ArrayList<String>() : activity.postpaidAmountGroups.get(0));
                // postpaidFlag is already "Y" at this point, so any later operator selection picks
                // from postpaidAmountGroups.
                activity.operatorSpinner.setAdapter(activity.operatorSpinnerAdapter);
                activity.amountSpinner.setAdapter(activity.amountAdapter);
                break;
        }
    }
}
