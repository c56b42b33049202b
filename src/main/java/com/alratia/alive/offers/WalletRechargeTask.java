/*
 * Runs one wallet recharge. onPreExecute shows a non-cancelable progress dialog and copies the
 * form's spinner and text values into the activity. doInBackground sends them to
 * AliveApi.initiateRecharge and keeps the reply string. onPostExecute refreshes the balance and
 * the recharge button, then reports the reply. A "Recharge Successful" reply can also show a
 * rating dialog and logs an analytics event.
 */
package com.alratia.alive.offers;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.widget.Toast;

import com.alratia.alive.iar.widget.RateDialog;

public class WalletRechargeTask extends AsyncTask<Void, Void, Void> {
    final WalletActivity activity;
    /**
     * Owned by this task: it is created in the constructor, shown before the work and dismissed in
     * onPostExecute.
     */
    private final ProgressDialog progressDialog;
    public WalletRechargeTask(WalletActivity backPointer) {
        activity = backPointer;
        progressDialog = new ProgressDialog(backPointer);
    }

    @Override
    protected void onPreExecute() {
        // A failure while showing the dialog is printed and not rethrown, so the field copying
        // below still runs.
        try {
            progressDialog.setMessage(activity.getString(R.string.please_wait));
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        activity.selectedOperator = activity.operatorSpinner.getSelectedItem().toString();
        activity.selectedAmount = activity.amountSpinner.getSelectedItem().toString();
        // The circle position is offset by one for the "CIRCLE" header, so circleItems index 0 is
        // the first real circle.
        activity.selectedCirclePair = activity.circleItems.get(activity.circleSpinner.getSelectedItemPosition() - 1);
        activity.rechargeNumber = activity.rechargeMobileNumber.getText().toString();
    }

    @Override
    protected Void doInBackground(Void... params) {
        try
        {
            // rechargeReply carries the server reply; "error" stays if initiateRecharge throws,
            // which onPostExecute treats as a network failure.
            activity.rechargeReply = "error";
            activity.rechargeReply = AliveApi
                    .initiateRecharge(
                            activity,
                            activity.rechargeNumber,
                            activity.selectedOperator,
                            activity.selectedCirclePair,
                            activity.selectedAmount,
                            "M",
                            activity.postpaidFlag);
        }
        catch(Exception e)
        {

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Dismissed first, on every outcome, before the balance and the reply are shown.
        progressDialog.dismiss();
        activity.walletAmountText.setText(activity
                .getString(R.string.Rs)
                + " "
                + PreferenceStore.getInstance().getWalletBalance(activity));
        activity.walletAmountLabel.setText(activity
                .getString(R.string.Rs)
                + " "
                + PreferenceStore.getInstance().getWalletBalance(activity));
        // Same rule as WalletLoadTask, where a balance under 10 disables the button, but here
        // setBackgroundDrawable is used on all versions.
        if(Double.valueOf(PreferenceStore.getInstance().getWalletBalance(activity)) < 10){
            activity.rechargeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_disrecharge_bg));
            activity.rechargeButton.setTextColor(activity.getResources().getColor(R.color.disable_color));
            activity.rechargeButton.setEnabled(false);
        }
        else{
            activity.rechargeButton.setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.button_recharge_bg));
            activity.rechargeButton.setTextColor(activity.getResources().getColor(R.color.white));
            activity.rechargeButton.setEnabled(true);
        }


        // There are three outcomes: "error" means the call threw, "Recharge Successful" is a
        // success, and any other text is a server message shown as is.
        if(!activity.rechargeReply.equals("error"))
        {
            if(activity.rechargeReply.equals("Recharge Successful"))
            {

                Toast.makeText(activity, activity.rechargeReply,
                        Toast.LENGTH_LONG).show();

                // A rating dialog that has never been shown is shown now, with no time check.
                if(!PreferenceStore.getInstance().isRateDialogShown(activity)){
                    //ratedialog


                    RateDialog dialog = new RateDialog(activity);
                    dialog.show();


                    //call ratedialog
                }
                else if (PreferenceStore.getInstance().isRateLater(activity)){

                    // Milliseconds since the stored last rate-dialog time; that stored value must
                    // parse as a long.
                    activity.lastRefreshTime= System.currentTimeMillis() - Long.parseLong(PreferenceStore.getInstance().getLastRateDialogTime(activity));

                    // get date difference between today and last ratingdialog show date.

                    int noOfDays = Integer.parseInt(PreferenceStore.getInstance().getRateDialogDays(activity));

                    // Days become milliseconds in long arithmetic, so 7 days is 604,800,000 ms.
                    // The 24L keeps the product long, because in int it would pass 2,147,483,647
                    // from 25 days on.
                    if(activity.lastRefreshTime>noOfDays*24L*60*60*1000){
                        RateDialog dialog = new RateDialog(activity);
                        dialog.show();


                    }

                }
                else{

                    // Same elapsed-time rule as the rate-later branch above.
                    activity.lastRefreshTime= System.currentTimeMillis() - Long.parseLong(PreferenceStore.getInstance().getLastRateDialogTime(activity));

                    // get date difference between today and last ratingdialog show date.

                    int noOfDays = Integer.parseInt(PreferenceStore.getInstance().getRateDialogDays(activity));

                    if(activity.lastRefreshTime>noOfDays*24L*60*60*1000){
                        RateDialog dialog = new RateDialog(activity);
                        dialog.show();


                    }

                }


                //apsalar event for successful wallet transactions
                try {
                    // Wrapped so that a failure while logging cannot stop the success handling.
                    AliveApi.logApsalarEvent("Wallet_Success");

                }catch (Exception e){}

            }
            else
            {
                Toast.makeText(activity, activity.rechargeReply,
                        Toast.LENGTH_LONG).show();
            }
        }
        else
        {
            Toast.makeText(activity, "Network issues, please try later.",
                    Toast.LENGTH_LONG).show();
        }


    }

}
