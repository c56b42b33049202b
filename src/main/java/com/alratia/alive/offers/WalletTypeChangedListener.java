package com.alratia.alive.offers;

import android.widget.ArrayAdapter;
import android.widget.RadioGroup;

import java.util.ArrayList;

/**
 * Rebuilds spinner adapters when switching between prepaid and postpaid.
 */
class WalletTypeChangedListener implements RadioGroup.OnCheckedChangeListener  {
    final WalletActivity activity;

    WalletTypeChangedListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // Prepaid sends flag "N", the same value WalletOperatorSelectedListener checks to pick
            // operatorGroups.
            case R.id.radioPrepaid:
                activity.rechargeButton.setText("RECHARGE");
                activity.selectedFlag = "N";
                // operatorNames holds circle labels, so it feeds circleSpinner; the names are
                // crossed between lists and spinners throughout.
                activity.operatorAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.operatorNames);
                activity.circleSpinner.setAdapter(activity.operatorAdapter);
                activity.circleAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.circleNames);
                // Amounts start from the first group, which begins with the "AMOUNT" placeholder
                // added by WalletLoadTask.
                activity.amountAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.operatorGroups.isEmpty()
                                ? new ArrayList<String>() : activity.operatorGroups.get(0));
                activity.operatorSpinner.setAdapter(activity.circleAdapter);
                activity.amountSpinner.setAdapter(activity.amountAdapter);
                break;
            // Postpaid sends flag "Y" and takes operators and amounts from amountLabels and
            // amountGroups.
            case R.id.radioPostPaid:
                activity.rechargeButton.setText("PAY BILL");
                activity.selectedFlag = "Y";
                activity.operatorAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.operatorNames);
                activity.circleSpinner.setAdapter(activity.operatorAdapter);
                activity.circleAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.amountLabels);
                // With no postpaid groups loaded, the amount list is empty.
                activity.amountAdapter = new ArrayAdapter<String>(activity,
                        R.layout.custum_spinner_layout,
                        R.id.tvCust, activity.amountGroups.isEmpty()
                                ? new ArrayList<String>() : activity.amountGroups.get(0));
                activity.operatorSpinner.setAdapter(activity.circleAdapter);
                activity.amountSpinner.setAdapter(activity.amountAdapter);
                break;
        }
    }
}
