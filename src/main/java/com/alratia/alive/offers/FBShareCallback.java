/*
 * Receives the result of a share dialog for FBShareActivity and closes that activity in every
 * case. Only a successful post shows a toast and asks OpService to log the offer transaction,
 * using the activity's requestTrxId and offerId; a cancel closes silently and an error closes with
 * a failure toast.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.widget.Toast;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;

class FBShareCallback implements FacebookCallback {
    final FBShareActivity activity;

    FBShareCallback(FBShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {

        // The callback is implemented without a type argument, so the result arrives as Object and
        // is cast; any other type would throw ClassCastException here.
        handleSuccess((Sharer.Result)result);
    }

    public void handleSuccess(
            Sharer.Result result) {
        // if Post successed
        Toast.makeText(activity, "Posted Successfully", Toast.LENGTH_SHORT)
                .show();
        Intent opItent=new Intent(activity,OpService.class);
        opItent.putExtra("OP_OPCODE", "logoffertrx");
        opItent.putExtra("requestTrxId", activity.requestTrxId);
        opItent.putExtra("offerId", activity.offerId);
        activity.startService(opItent);
        activity.finish();
    }

    @Override
    public void onCancel() {
        activity.finish();
    }

    @Override
    public void onError(FacebookException error) {

        activity.finish();
        Toast.makeText(activity, "Could Not post this right now",
                Toast.LENGTH_SHORT).show();
    }
}
