/*
 * Handles the Branch session result at splash: when it reports a clicked link, a "tab" of "offer"
 * sets AliveApi.isVerified, and a ref_id starts OpService with the "refercallback" opcode. Errors
 * are ignored.
 */
package com.alratia.alive.offers;

import android.content.Intent;
import android.util.Log;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

class DeepLinkInitListener implements Branch.BranchReferralInitListener {
    final SplashActivity activity;

    DeepLinkInitListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        if (error == null) {
            Log.i("BranchConfigTest", "deep link data: " + referringParams.toString());
            if (referringParams != null && referringParams.has("+clicked_branch_link") && referringParams.optString("+clicked_branch_link") != null) {
                // has is checked first, so opt returns a value here, which equals compares against
                // the string.
                if (referringParams.has("tab") && referringParams.opt("tab").equals("offer")) {
                    AliveApi.isVerified = true;
                }
                // Only a JSON boolean true matches; a string "true" does not equal Boolean.TRUE.
                if (referringParams.opt("+clicked_branch_link").equals(true) && referringParams.has("ref_id")) {
                    Intent opService = new Intent(activity, OpService.class);
                    opService.putExtra("OP_OPCODE", "refercallback");
                    // toString turns a numeric ref_id into its decimal text.
                    opService.putExtra("ref_id", referringParams.opt("ref_id").toString());
                    activity.startService(opService);
                }
            }
        }
    }
}
