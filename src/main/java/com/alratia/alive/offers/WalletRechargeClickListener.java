/*
 * Validates the wallet recharge form. If every check passes, it either asks the activity to start
 * a recharge with a confirmation message or, when no verified mobile number is stored, opens
 * VerificationActivity. The checks run in order and stop at the first failure with a toast: a
 * ten-character number, then operator, circle and amount each chosen, then an amount within the
 * wallet balance.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

class WalletRechargeClickListener implements View.OnClickListener {
    final WalletActivity activity;

    WalletRechargeClickListener(WalletActivity backPointer) {
        activity = backPointer;
    }

    public void onClick(View v) {
        activity.selectedOperator = activity.operatorSpinner.getSelectedItem().toString();
        try {
            // Circle position p maps to circleItems index p - 1 because of the "CIRCLE" header. At
            // position 0 the index is -1, the exception is caught, and selectedCirclePair keeps
            // its earlier value.
            activity.selectedCirclePair = activity.circleItems.get(activity.circleSpinner.getSelectedItemPosition() - 1);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.selectedAmount = activity.amountSpinner.getSelectedItem().toString();
        activity.rechargeNumber = activity.rechargeMobileNumber.getText().toString();
        String wallet_bal =  PreferenceStore.getInstance().getWalletBalance(activity);

        // Only the length is checked, so any ten characters pass.
        if (activity.rechargeMobileNumber.getText().toString().length() != 10) {

            Toast.makeText(activity, "Please enter valid mobile number", Toast.LENGTH_SHORT).show();

        } else if (activity.selectedOperator.equals("OPERATOR")) {

            Toast.makeText(activity, "Please select operator", Toast.LENGTH_SHORT).show();

        } else if (activity.circleNames.get(activity.circleSpinner.getSelectedItemPosition()).equals("CIRCLE")) {

            Toast.makeText(activity, "Please select a Circle", Toast.LENGTH_SHORT).show();

        } else if (activity.selectedAmount.equals("AMOUNT")) {

            Toast.makeText(activity, "Please select recharge amount", Toast.LENGTH_SHORT).show();


        }
        // if wallet balance is not sufficient.
        else if (Double.valueOf(activity.selectedAmount)>Double.valueOf(wallet_bal)) {

            // Both values are parsed as doubles: an amount of 150 against a balance of "120.5"
            // lands here.
            Toast.makeText(activity, "Wallet balance is insufficient.", Toast.LENGTH_SHORT).show();

        }

        else if (!PreferenceStore.getInstance().getVerifiedMobile(activity).equals("")&&!PreferenceStore.getInstance().getVerifiedMobile(activity).equals("null")) {
            // Reached only when the stored verified mobile is neither empty nor the text "null".
            // An amount of "100" yields a message ending "for Rs.100.".
            activity.startRecharge("", false, 3,
                    "You are going to recharge " + activity.rechargeMobileNumber.getText().toString()
                            + " for Rs." + activity.selectedAmount + ".", "Ok", "Cancel");

        }
        else{
            Intent intent = new Intent(activity,VerificationActivity.class);
            activity.startActivity(intent);


        }

    }
}
